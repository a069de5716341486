/*
 * Abstract binding for the comment dialog. It exposes the close icon, the reply text, the choice
 * list, the paging layout and an included comment-row binding as public fields. It keeps the
 * top-level comment bean, and bind attaches it to an already inflated view through
 * DataBindingUtil.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.PageRefreshLayout;
import com.lanrorex.lvd.bean.Comments;
import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/comment_dialog. */
public abstract class CommentDialogBinding extends LayoutBinding {

    @NonNull
    public final ImageView ivClose;

    /**
     * The included comment row has its own binding; the subclass passes this dialog's mBean on to
     * it.
     */
    @NonNull
    public final DetailsCommentItemBinding llComment;

    @NonNull
    public final PageRefreshLayout pageChild;

    @NonNull
    public final RecyclerView recyclerChoice;

    @NonNull
    public final TextView tvReply;

    @Bindable
    protected Comments.Comment mBean;

    protected CommentDialogBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivClose, DetailsCommentItemBinding llComment, PageRefreshLayout pageChild, RecyclerView recyclerChoice, TextView tvReply) {
        super(bindingComponent, root, localFieldCount);
        this.ivClose = ivClose;
        this.llComment = llComment;
        this.pageChild = pageChild;
        this.recyclerChoice = recyclerChoice;
        this.tvReply = tvReply;
    }

    public abstract void setBean(@Nullable Comments.Comment bean);

    @Nullable
    public Comments.Comment getBean() {
        return mBean;
    }

    /**
     * Returns what DataBindingUtil.bind finds for the view, typed as this class through the
     * generic return.
     */
    @NonNull
    public static CommentDialogBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
