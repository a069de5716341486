/*
 * Exposes the banner item's ad container and keeps a bindable Banner bean, which subclasses set
 * through setBean; getBean returns it, or null until set.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.lanrorex.lvd.bean.Banner;
import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/home_banner_item. */
public abstract class HomeBannerItemBinding extends LayoutBinding {

    /**
     * Found by the ad_container id in the concrete binding, unlike the image and text views there
     * that show the bean.
     */
    @NonNull
    public final FrameLayout adContainer;

    @Bindable
    protected Banner mBean;

    protected HomeBannerItemBinding(Object bindingComponent, View root, FrameLayout adContainer) {
        super(bindingComponent, root, 0);
        this.adContainer = adContainer;
    }

    public abstract void setBean(@Nullable Banner bean);

    @Nullable
    public Banner getBean() {
        return mBean;
    }
}
