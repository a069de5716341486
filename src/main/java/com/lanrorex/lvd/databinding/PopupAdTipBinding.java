/*
 * Holds no views or bindable variables; the constructor passes component and root upward with 0 as
 * third argument.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;

import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/popup_ad_tip. */
public abstract class PopupAdTipBinding extends LayoutBinding {

    protected PopupAdTipBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
