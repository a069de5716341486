/*
 * Abstract binding for the comment fragment layout; it exposes no views or variables and observes
 * no fields.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;

import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/comment_fragment. */
public abstract class CommentFragmentBinding extends LayoutBinding {

    protected CommentFragmentBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
