package com.lanrorex.lvd.databinding;

import android.view.View;

import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/dm_comment_item. */
public abstract class DmCommentItemBinding extends LayoutBinding {

    protected DmCommentItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
