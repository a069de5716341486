/*
 * Fills a reply row. The public constructor asks mapBindings for three view slots, and the private
 * one keeps slots 1 and 2 as text views. setBean stores the reply, announces BR.bean and
 * invalidates the binding. bindViews then copies the reply's name and content into those two
 * views.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lanrorex.lvd.BR;
import com.lanrorex.lvd.bean.Comments;

public class CommentChildItemBindingImpl extends CommentChildItemBinding {

    @NonNull
    private final TextView mboundView1;

    @NonNull
    private final TextView mboundView2;

    public CommentChildItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private CommentChildItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        mboundView1 = (TextView) bindings[1];
        // Slot 0, the root, is not kept here; only slots 1 and 2 carry bound text.
        mboundView1.setTag(null);
        mboundView2 = (TextView) bindings[2];
        mboundView2.setTag(null);
    }

    /**
     * Any id other than BR.bean returns false, so a caller setting an unknown variable learns it
     * was not taken.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.bean == variableId) {
            setBean((Comments.Comment.CommentChild) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setBean(@Nullable Comments.Comment.CommentChild bean) {
        mBean = bean;
        notifyPropertyChanged(BR.bean);
        invalidateAll();
    }

    @Override
    protected void bindViews() {
        Comments.Comment.CommentChild bean = mBean;
        // A null bean passes null to both texts rather than leaving the previous row's values in
        // place.
        TextViewBindingAdapter.setText(mboundView1, bean != null ? bean.getComment_name() : null);
        TextViewBindingAdapter.setText(mboundView2, bean != null ? bean.getComment_content() : null);
    }
}
