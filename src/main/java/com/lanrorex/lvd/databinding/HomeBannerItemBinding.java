package com.lanrorex.lvd.databinding;

import android.view.View;

import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/home_banner_item. */
public abstract class HomeBannerItemBinding extends LayoutBinding {

    protected HomeBannerItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
