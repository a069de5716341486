/*
 * Abstract base with no view fields or bindable variables; it passes the component and root to
 * LayoutBinding with a count of 0.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;

import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/record_nc_item. */
public abstract class RecordNcItemBinding extends LayoutBinding {

    protected RecordNcItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
