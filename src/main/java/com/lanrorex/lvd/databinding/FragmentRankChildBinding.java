package com.lanrorex.lvd.databinding;

import android.view.View;

import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/fragment_rank_child. */
public abstract class FragmentRankChildBinding extends LayoutBinding {

    protected FragmentRankChildBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
