/*
 * Area chip binding; its text, selection and bean observing all come from ClassifyChipBinding.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;

/** Binding of layout/classify_area_item. */
public abstract class ClassifyAreaItemBinding extends ClassifyChipBinding {

    protected ClassifyAreaItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
