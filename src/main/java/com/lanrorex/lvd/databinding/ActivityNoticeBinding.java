/*
 * Binding base for a layout with no named views and no variables; it only passes the root upward
 * with a zero count.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;

import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/activity_notice. */
public abstract class ActivityNoticeBinding extends LayoutBinding {

    protected ActivityNoticeBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
