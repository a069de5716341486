/*
 * Keeps only the root view of the local layout and exposes no typed view fields.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;

import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/activity_local. */
public abstract class ActivityLocalBinding extends LayoutBinding {

    protected ActivityLocalBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
