package com.lanrorex.lvd.databinding;

import android.view.View;

import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/classify_year_item. */
public abstract class ClassifyYearItemBinding extends LayoutBinding {

    protected ClassifyYearItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
