/*
 * Abstract base with no view fields or bindable variables; it passes only the component and root
 * to LayoutBinding.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;

import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/search_recommend_item. */
public abstract class SearchRecommendItemBinding extends LayoutBinding {

    protected SearchRecommendItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
