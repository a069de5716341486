package com.lanrorex.lvd.databinding;

import android.view.View;

import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/classify_area_item. */
public abstract class ClassifyAreaItemBinding extends LayoutBinding {

    protected ClassifyAreaItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
