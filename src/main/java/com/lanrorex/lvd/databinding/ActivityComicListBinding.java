package com.lanrorex.lvd.databinding;

import android.view.View;

import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/activity_comic_list. */
public abstract class ActivityComicListBinding extends LayoutBinding {

    protected ActivityComicListBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
