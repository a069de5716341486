package com.lanrorex.lvd.databinding;

import android.view.View;

import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/vertical_land_item. */
public abstract class VerticalLandItemBinding extends LayoutBinding {

    protected VerticalLandItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
