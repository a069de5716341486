package com.lanrorex.lvd.databinding;

import android.view.View;

import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/fragment_share. */
public abstract class FragmentShareBinding extends LayoutBinding {

    protected FragmentShareBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
