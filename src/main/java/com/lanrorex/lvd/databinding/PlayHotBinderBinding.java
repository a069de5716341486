/*
 * Carries no view fields or bindable variables; the constructor forwards component and root,
 * adding 0 as third argument.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;

import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/play_hot_binder. */
public abstract class PlayHotBinderBinding extends LayoutBinding {

    protected PlayHotBinderBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
