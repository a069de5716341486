/*
 * Base for a binding with no view fields and no variables; it forwards the root and a zero count
 * to LayoutBinding.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;

import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/activity_novel. */
public abstract class ActivityNovelBinding extends LayoutBinding {

    protected ActivityNovelBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
