/*
 * Fills one comment row and keeps it in step with its comment. mapBindings collects eight slots:
 * the input icon is found by id at slot 7, and the other six views sit at slots 1 to 6. setBean
 * registers the comment as observed field 0 and then invalidates the binding. bindViews copies the
 * picture, name, content, reply visibility and the two selected states into the views.
 */
package com.lanrorex.lvd.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lanrorex.lvd.BR;
import com.lanrorex.lvd.bean.Comments;
import com.welvivio.core.binding.ImageBindingAdapter;
import com.welvivio.core.binding.VisibilityBindingAdapter;
import com.yslkjgs.azmzwtds.R;

public class DetailsCommentItemBindingImpl extends DetailsCommentItemBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ivInput, 7);
    }

    @NonNull
    private final ImageView mboundView1;

    @NonNull
    private final TextView mboundView2;

    @NonNull
    private final TextView mboundView3;

    public DetailsCommentItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private DetailsCommentItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed field, which updateRegistration(0, bean) in setBean uses.
        super(bindingComponent, root, 1
                , (ImageView) bindings[7]
                , (TextView) bindings[6]
                , (TextView) bindings[4]
                , (TextView) bindings[5]);
        // Slots 1 to 3 hold the picture, name and content views, which only bindViews writes.
        mboundView1 = (ImageView) bindings[1];
        mboundView1.setTag(null);
        mboundView2 = (TextView) bindings[2];
        mboundView2.setTag(null);
        mboundView3 = (TextView) bindings[3];
        mboundView3.setTag(null);
        tvChildContent.setTag(null);
        tvFavorite.setTag(null);
        tvAnnoying.setTag(null);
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
        // Field 0 is re-pointed to the new comment so its change notifications reach this row;
        // with a null bean nothing is observed.
        updateRegistration(0, bean);
        mBean = bean;
        notifyPropertyChanged(BR.bean);
        invalidateAll();
    }

    @Override
    protected void bindViews() {
        Comments.Comment bean = mBean;
        String pic = null;
        String name = null;
        String content = null;
        // These defaults apply when no comment is set: no picture, empty texts, replies hidden and
        // both toggles unselected.
        boolean hasChildren = false;
        boolean favorite = false;
        boolean annoying = false;
        if (bean != null) {
            pic = bean.getComment_pic();
            name = bean.getComment_name();
            content = bean.getComment_content();
            // getComment_child_list is dereferenced directly, so it must not return null for a set
            // comment; an empty list hides the replies text.
            hasChildren = !bean.getComment_child_list().isEmpty();
            favorite = bean.getFavorite();
            annoying = bean.getAnnoying();
        }
        ImageBindingAdapter.loadImage(mboundView1, pic, 0, true);
        TextViewBindingAdapter.setText(mboundView2, name);
        TextViewBindingAdapter.setText(mboundView3, content);
        VisibilityBindingAdapter.visibleOrGone(tvChildContent, hasChildren);
        tvFavorite.setSelected(favorite);
        tvAnnoying.setSelected(annoying);
    }
}
