package com.lanrorex.lvd.databinding;

import android.view.View;

import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/comic_item. */
public abstract class ComicItemBinding extends LayoutBinding {

    protected ComicItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
