/*
 * Binds the short fragment's root view only, exposing no child views and passing 0 as the local
 * field count.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;

import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/fragment_short. */
public abstract class FragmentShortBinding extends LayoutBinding {

    protected FragmentShortBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
