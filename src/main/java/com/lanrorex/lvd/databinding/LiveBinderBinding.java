/*
 * Declares no views or variables; its constructor forwards component and root, giving 0 as the
 * base's third argument.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;

import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/live_binder. */
public abstract class LiveBinderBinding extends LayoutBinding {

    protected LiveBinderBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
