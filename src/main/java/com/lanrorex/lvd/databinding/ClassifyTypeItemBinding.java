package com.lanrorex.lvd.databinding;

import android.view.View;

import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/classify_type_item. */
public abstract class ClassifyTypeItemBinding extends LayoutBinding {

    protected ClassifyTypeItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
