package com.lanrorex.lvd.databinding;

import android.view.View;

import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/live_item. */
public abstract class LiveItemBinding extends LayoutBinding {

    protected LiveItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
