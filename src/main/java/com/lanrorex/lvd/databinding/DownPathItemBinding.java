package com.lanrorex.lvd.databinding;

import android.view.View;

import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/down_path_item. */
public abstract class DownPathItemBinding extends LayoutBinding {

    protected DownPathItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
