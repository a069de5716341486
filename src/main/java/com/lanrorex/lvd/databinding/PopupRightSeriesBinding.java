/*
 * Carries no view fields or bindable variables; the constructor forwards component and root,
 * adding 0 as third argument.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;

import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/popup_right_series. */
public abstract class PopupRightSeriesBinding extends LayoutBinding {

    protected PopupRightSeriesBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
