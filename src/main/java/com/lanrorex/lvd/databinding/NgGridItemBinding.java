/*
 * Holds no views or bindable variables; the constructor passes component and root upward with 0 as
 * third argument.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;

import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/ng_grid_item. */
public abstract class NgGridItemBinding extends LayoutBinding {

    protected NgGridItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
