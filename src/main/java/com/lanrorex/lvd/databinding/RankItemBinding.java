package com.lanrorex.lvd.databinding;

import android.view.View;

import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/rank_item. */
public abstract class RankItemBinding extends LayoutBinding {

    protected RankItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
