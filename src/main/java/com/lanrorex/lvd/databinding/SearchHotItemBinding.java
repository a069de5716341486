package com.lanrorex.lvd.databinding;

import android.view.View;

import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/search_hot_item. */
public abstract class SearchHotItemBinding extends LayoutBinding {

    protected SearchHotItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
