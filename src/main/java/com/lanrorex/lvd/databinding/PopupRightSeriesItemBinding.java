/*
 * Abstract base for a layout with no view fields or bindable variables; it only hands the
 * component and root to LayoutBinding.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;

import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/popup_right_series_item. */
public abstract class PopupRightSeriesItemBinding extends LayoutBinding {

    protected PopupRightSeriesItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
