/*
 * Keeps only the root view of the full layout and exposes no typed view fields.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;

import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/activity_full. */
public abstract class ActivityFullBinding extends LayoutBinding {

    protected ActivityFullBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
