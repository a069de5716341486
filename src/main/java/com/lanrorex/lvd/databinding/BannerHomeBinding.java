/*
 * Base binding for the home banner layout, with no views or variables of its own.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;

import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/banner_home. */
public abstract class BannerHomeBinding extends LayoutBinding {

    protected BannerHomeBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
