/*
 * Binds the hot child item's root view only, exposing no child views and passing 0 as the local
 * field count.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;

import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/item_hot_child. */
public abstract class ItemHotChildBinding extends LayoutBinding {

    protected ItemHotChildBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
