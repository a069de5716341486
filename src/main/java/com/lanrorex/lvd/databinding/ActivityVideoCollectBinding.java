/*
 * Binding of the video collect layout that takes all its views and behaviour from
 * VideoCheckListBinding.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;

/** Binding of layout/activity_video_collect. */
public abstract class ActivityVideoCollectBinding extends VideoCheckListBinding {

    protected ActivityVideoCollectBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
