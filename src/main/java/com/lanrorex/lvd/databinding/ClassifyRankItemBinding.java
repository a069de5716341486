package com.lanrorex.lvd.databinding;

import android.view.View;

import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/classify_rank_item. */
public abstract class ClassifyRankItemBinding extends LayoutBinding {

    protected ClassifyRankItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
