/*
 * Maps the row's two views and writes the LikeVideo bean's vod_name into tvName. mapBindings fills
 * a two-slot array whose slots 0 and 1 reach the parent as llItem and tvName; setBean stores and
 * announces the bean and bindViews reads it.
 */
package com.lanrorex.lvd.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lanrorex.lvd.BR;
import com.lanrorex.lvd.bean.DetailsBean;
import com.yslkjgs.azmzwtds.R;

public class PlayLikeItemBindingImpl extends PlayLikeItemBinding {

    /**
     * Sends the view with id tv_name to slot 1; slot 0 has no entry and is cast to the
     * LinearLayout llItem.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_name, 1);
    }

    public PlayLikeItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private PlayLikeItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[0], (TextView) bindings[1]);
    }

    /**
     * Only the bean id is handled; others return false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.bean == variableId) {
            setBean((DetailsBean.Likes.LikeVideo) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setBean(@Nullable DetailsBean.Likes.LikeVideo bean) {
        mBean = bean;
        notifyPropertyChanged(BR.bean);
        invalidateAll();
    }

    @Override
    protected void bindViews() {
        // A null bean gives tvName null text.
        TextViewBindingAdapter.setText(tvName, mBean != null ? mBean.getVod_name() : null);
    }
}
