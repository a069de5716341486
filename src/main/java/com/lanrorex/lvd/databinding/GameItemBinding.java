package com.lanrorex.lvd.databinding;

import android.view.View;

import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/game_item. */
public abstract class GameItemBinding extends LayoutBinding {

    protected GameItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
