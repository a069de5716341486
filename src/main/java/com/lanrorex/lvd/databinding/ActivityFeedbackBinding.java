package com.lanrorex.lvd.databinding;

import android.view.View;

import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/activity_feedback. */
public abstract class ActivityFeedbackBinding extends LayoutBinding {

    protected ActivityFeedbackBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
