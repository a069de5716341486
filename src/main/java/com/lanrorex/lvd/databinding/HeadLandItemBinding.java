/*
 * Binds the head land item's root view alone, with no child view fields and a local field count of
 * 0.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;

import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/head_land_item. */
public abstract class HeadLandItemBinding extends LayoutBinding {

    protected HeadLandItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
