package com.lanrorex.lvd.databinding;

import android.view.View;

import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/fragment_home. */
public abstract class FragmentHomeBinding extends LayoutBinding {

    protected FragmentHomeBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
