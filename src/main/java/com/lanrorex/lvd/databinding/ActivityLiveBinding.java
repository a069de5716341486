package com.lanrorex.lvd.databinding;

import android.view.View;

import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/activity_live. */
public abstract class ActivityLiveBinding extends LayoutBinding {

    protected ActivityLiveBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
