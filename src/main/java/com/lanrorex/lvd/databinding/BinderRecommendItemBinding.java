/*
 * Base binding for the recommend item layout, with no views or variables of its own.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;

import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/binder_recommend_item. */
public abstract class BinderRecommendItemBinding extends LayoutBinding {

    protected BinderRecommendItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
