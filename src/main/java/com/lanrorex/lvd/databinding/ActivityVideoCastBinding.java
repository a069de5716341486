/*
 * Exposes the title bar of the video cast layout; the concrete subclass finds the bar and passes
 * it to the constructor.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.hjq.bar.TitleBar;
import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/activity_video_cast. */
public abstract class ActivityVideoCastBinding extends LayoutBinding {

    @NonNull
    public final TitleBar titleBar;

    protected ActivityVideoCastBinding(Object bindingComponent, View root, TitleBar titleBar) {
        super(bindingComponent, root, 0);
        this.titleBar = titleBar;
    }
}
