package com.lanrorex.lvd.databinding;

import android.view.View;

import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/activity_search_book. */
public abstract class ActivitySearchBookBinding extends LayoutBinding {

    protected ActivitySearchBookBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
