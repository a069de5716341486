/*
 * Year chip binding; its text, selection and bean observing all come from ClassifyChipBinding.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;

/** Binding of layout/classify_year_item. */
public abstract class ClassifyYearItemBinding extends ClassifyChipBinding {

    protected ClassifyYearItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
