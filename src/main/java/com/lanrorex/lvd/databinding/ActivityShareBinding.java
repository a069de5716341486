/*
 * Base for a binding with no view fields and no variables; it only forwards the root with a zero
 * count.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;

import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/activity_share. */
public abstract class ActivityShareBinding extends LayoutBinding {

    protected ActivityShareBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
