/*
 * Wires the comment dialog. Two static tables tell mapBindings which child layout is included and
 * which ids land in which of six slots. The constructor hands those slots to the parent and
 * registers the included comment row as a contained binding. Each bean set on the dialog is pushed
 * down into that row when the dialog binds its views.
 */
package com.lanrorex.lvd.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.PageRefreshLayout;
import com.lanrorex.lvd.BR;
import com.lanrorex.lvd.bean.Comments;
import com.yslkjgs.azmzwtds.R;

public class CommentDialogBindingImpl extends CommentDialogBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);
    static {
        // Slot 1, inside the root at index 0, is filled by an inflated details_comment_item
        // layout, which is why llComment is read from bindings[1].
        sIncludes.setIncludes(0, new String[] {"details_comment_item"}, new int[] {1}, new int[] {R.layout.details_comment_item});
    }

    /**
     * Ids mapped here land in slots 2 to 5, and the constructor's casts must use the same numbers.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_close, 2);
        sViewsWithIds.put(R.id.page_child, 3);
        sViewsWithIds.put(R.id.recycler_choice, 4);
        sViewsWithIds.put(R.id.tv_reply, 5);
    }

    public CommentDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private CommentDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (DetailsCommentItemBinding) bindings[1]
                , (PageRefreshLayout) bindings[3]
                , (RecyclerView) bindings[4]
                , (TextView) bindings[5]);
        setContainedBinding(llComment);
    }

    @Override
    public boolean hasPendingBindings() {
        // Counts as pending while the included row still has work, so waiting on the dialog also
        // covers the row.
        return super.hasPendingBindings() || llComment.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.bean == variableId) {
            setBean((Comments.Comment) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setBean(@Nullable Comments.Comment bean) {
        mBean = bean;
        notifyPropertyChanged(BR.bean);
        invalidateAll();
    }

    @Override
    protected void bindViews() {
        // The row receives the same comment before it is executed, so its views show the dialog's
        // bean.
        llComment.setBean(mBean);
        executeBindingsOn(llComment);
    }
}
