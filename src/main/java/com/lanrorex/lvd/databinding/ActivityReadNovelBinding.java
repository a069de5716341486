package com.lanrorex.lvd.databinding;

import android.view.View;

import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/activity_read_novel. */
public abstract class ActivityReadNovelBinding extends LayoutBinding {

    protected ActivityReadNovelBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
