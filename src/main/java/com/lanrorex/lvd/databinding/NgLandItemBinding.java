/*
 * Holds no views or bindable variables; the constructor passes component and root upward with 0 as
 * third argument.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;

import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/ng_land_item. */
public abstract class NgLandItemBinding extends LayoutBinding {

    protected NgLandItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
