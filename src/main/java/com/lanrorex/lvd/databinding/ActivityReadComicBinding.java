package com.lanrorex.lvd.databinding;

import android.view.View;

import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/activity_read_comic. */
public abstract class ActivityReadComicBinding extends LayoutBinding {

    protected ActivityReadComicBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
