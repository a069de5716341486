/*
 * Base binding for the welfare layout, with no views or variables of its own beyond LayoutBinding.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;

import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/activity_welfare. */
public abstract class ActivityWelfareBinding extends LayoutBinding {

    protected ActivityWelfareBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
