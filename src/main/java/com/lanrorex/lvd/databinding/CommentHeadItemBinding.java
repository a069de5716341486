/*
 * Abstract binding for the comment header layout; it exposes no views or variables and observes no
 * fields.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;

import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/comment_head_item. */
public abstract class CommentHeadItemBinding extends LayoutBinding {

    protected CommentHeadItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
