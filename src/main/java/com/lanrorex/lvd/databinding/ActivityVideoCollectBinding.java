package com.lanrorex.lvd.databinding;

import android.view.View;

import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/activity_video_collect. */
public abstract class ActivityVideoCollectBinding extends LayoutBinding {

    protected ActivityVideoCollectBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
