package com.lanrorex.lvd.databinding;

import android.view.View;

import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/activity_video_record. */
public abstract class ActivityVideoRecordBinding extends LayoutBinding {

    protected ActivityVideoRecordBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
