package com.lanrorex.lvd.databinding;

import android.view.View;

import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/popup_code. */
public abstract class PopupCodeBinding extends LayoutBinding {

    protected PopupCodeBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
