/*
 * Keeps only the root view of the details layout and exposes no typed view fields.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;

import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/activity_details. */
public abstract class ActivityDetailsBinding extends LayoutBinding {

    protected ActivityDetailsBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
