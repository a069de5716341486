/*
 * Binds the home recommend item's root view only, exposing no child views and passing 0 as the
 * local field count.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;

import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/home_recommend_item. */
public abstract class HomeRecommendItemBinding extends LayoutBinding {

    protected HomeRecommendItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
