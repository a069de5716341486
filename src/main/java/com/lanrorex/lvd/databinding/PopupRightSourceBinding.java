/*
 * Abstract base with no view fields or bindable variables; it passes the component and root to
 * LayoutBinding with a count of 0.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;

import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/popup_right_source. */
public abstract class PopupRightSourceBinding extends LayoutBinding {

    protected PopupRightSourceBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
