/*
 * Abstract binding for the text-file row layout, with no view fields or variables; it passes 0
 * local fields.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;

import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/file_txt_item. */
public abstract class FileTxtItemBinding extends LayoutBinding {

    protected FileTxtItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
