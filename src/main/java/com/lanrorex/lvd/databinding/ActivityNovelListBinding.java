package com.lanrorex.lvd.databinding;

import android.view.View;

import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/activity_novel_list. */
public abstract class ActivityNovelListBinding extends LayoutBinding {

    protected ActivityNovelListBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
