/*
 * Abstract binding for a reply row. It holds the reply bean that the concrete subclass writes into
 * two text views. The getter is provided here, and setBean is left to the subclass, which also
 * invalidates the binding.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.lanrorex.lvd.bean.Comments;
import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/comment_child_item. */
public abstract class CommentChildItemBinding extends LayoutBinding {

    @Bindable
    protected Comments.Comment.CommentChild mBean;

    protected CommentChildItemBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setBean(@Nullable Comments.Comment.CommentChild bean);

    @Nullable
    public Comments.Comment.CommentChild getBean() {
        return mBean;
    }
}
