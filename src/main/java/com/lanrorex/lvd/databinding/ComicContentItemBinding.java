package com.lanrorex.lvd.databinding;

import android.view.View;

import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/comic_content_item. */
public abstract class ComicContentItemBinding extends LayoutBinding {

    protected ComicContentItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
