/*
 * Type chip binding; its text, selection and bean observing all come from ClassifyChipBinding.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;

/** Binding of layout/classify_type_item. */
public abstract class ClassifyTypeItemBinding extends ClassifyChipBinding {

    protected ClassifyTypeItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
