package com.lanrorex.lvd.databinding;

import android.view.View;

import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/activity_register. */
public abstract class ActivityRegisterBinding extends LayoutBinding {

    protected ActivityRegisterBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
