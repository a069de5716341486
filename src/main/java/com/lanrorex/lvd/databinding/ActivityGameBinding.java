package com.lanrorex.lvd.databinding;

import android.view.View;

import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/activity_game. */
public abstract class ActivityGameBinding extends LayoutBinding {

    protected ActivityGameBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
