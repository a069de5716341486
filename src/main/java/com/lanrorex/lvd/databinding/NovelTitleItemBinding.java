package com.lanrorex.lvd.databinding;

import android.view.View;

import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/novel_title_item. */
public abstract class NovelTitleItemBinding extends LayoutBinding {

    protected NovelTitleItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
