/*
 * Holds the home header's banner view and notice text in final fields, and offers a static bind
 * that wraps an already inflated view.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.welvivio.core.binding.LayoutBinding;
import com.youth.banner.Banner;

/** Binding of layout/home_header_banner. */
public abstract class HomeHeaderBannerBinding extends LayoutBinding {

    @NonNull
    public final Banner bannerHome;

    @NonNull
    public final TextView tvNotice;

    protected HomeHeaderBannerBinding(Object bindingComponent, View root, Banner bannerHome, TextView tvNotice) {
        super(bindingComponent, root, 0);
        this.bannerHome = bannerHome;
        this.tvNotice = tvNotice;
    }

    @NonNull
    public static HomeHeaderBannerBinding bind(@NonNull View view) {
        // DataBindingUtil.bind is generic, so its result takes this method's return type with no
        // explicit cast.
        return DataBindingUtil.bind(view);
    }
}
