/*
 * Holds no views or bindable variables; the constructor passes component and root upward with 0 as
 * third argument.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;

import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/line_item. */
public abstract class LineItemBinding extends LayoutBinding {

    protected LineItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
