package com.lanrorex.lvd.databinding;

import android.view.View;

import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/activity_down. */
public abstract class ActivityDownBinding extends LayoutBinding {

    protected ActivityDownBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
