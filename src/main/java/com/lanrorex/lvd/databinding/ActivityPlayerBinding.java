package com.lanrorex.lvd.databinding;

import android.view.View;

import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/activity_player. */
public abstract class ActivityPlayerBinding extends LayoutBinding {

    protected ActivityPlayerBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
