package com.lanrorex.lvd.databinding;

import android.view.View;

import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/activity_game_web. */
public abstract class ActivityGameWebBinding extends LayoutBinding {

    protected ActivityGameWebBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
