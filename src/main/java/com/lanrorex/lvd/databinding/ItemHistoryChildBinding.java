/*
 * Binds the history child item's root view only, exposing no child views and passing 0 as the
 * local field count.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;

import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/item_history_child. */
public abstract class ItemHistoryChildBinding extends LayoutBinding {

    protected ItemHistoryChildBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
