/*
 * Abstract binding for the VIP dialog layout; it exposes no views or variables and observes no
 * fields.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;

import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/dialog_vip. */
public abstract class DialogVipBinding extends LayoutBinding {

    protected DialogVipBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
