/*
 * Base binding for the classify item layout, with no views or variables of its own.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;

import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/classify_item. */
public abstract class ClassifyItemBinding extends LayoutBinding {

    protected ClassifyItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
