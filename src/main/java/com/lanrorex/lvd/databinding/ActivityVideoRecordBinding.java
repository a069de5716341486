/*
 * Binding of the video record layout that takes all its views and behaviour from
 * VideoCheckListBinding.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;

/** Binding of layout/activity_video_record. */
public abstract class ActivityVideoRecordBinding extends VideoCheckListBinding {

    protected ActivityVideoRecordBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
