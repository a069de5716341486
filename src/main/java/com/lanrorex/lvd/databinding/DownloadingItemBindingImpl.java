/*
 * Concrete download-row binding: mapBindings collects six slots, and the constructor casts them
 * into fields and clears the tags on the views it later writes. setBean stores the bean and
 * invalidates, so that bindViews refreshes the title, progress, state text and pause button.
 */
package com.lanrorex.lvd.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lanrorex.lvd.BR;
import com.lanrorex.lvd.bean.DBDownLoadBean;
import com.yslkjgs.azmzwtds.R;

public class DownloadingItemBindingImpl extends DownloadingItemBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only tv_delete is listed, at slot 5; slots 1 to 4 are the views that bindViews writes
        // to.
        sViewsWithIds.put(R.id.tv_delete, 5);
    }

    /**
     * Title view from slot 1, held only here because the base class has no field for it.
     */
    @NonNull
    private final TextView mboundView1;

    public DownloadingItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private DownloadingItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (ProgressBar) bindings[2]
                , (TextView) bindings[5]
                , (TextView) bindings[3]
                , (TextView) bindings[4]);
        mboundView1 = (TextView) bindings[1];
        mboundView1.setTag(null);
        progressDown.setTag(null);
        tvDownState.setTag(null);
        tvPause.setTag(null);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.bean == variableId) {
            setBean((DBDownLoadBean) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setBean(@Nullable DBDownLoadBean bean) {
        mBean = bean;
        notifyPropertyChanged(BR.bean);
        invalidateAll();
    }

    @Override
    protected void bindViews() {
        DBDownLoadBean bean = mBean;
        // A null bean returns early, so every view keeps what it last showed.
        if (bean == null) {
            return;
        }
        int state = bean.getDownState();
        // String concatenation turns a null title or series name into the text null.
        TextViewBindingAdapter.setText(mboundView1, bean.getVideoTitle() + " " + bean.getSeriesName());
        progressDown.setProgress(bean.getProgress());
        TextViewBindingAdapter.setText(tvDownState, bean.getStateName());
        // For example, state 1 or 3 shows 暂停, while 2, 4, 5 or any other value shows 继续.
        TextViewBindingAdapter.setText(tvPause, state == 1 || state == 3 ? "暂停" : "继续");
        // Only state 5 hides the button, so state 5 gets the 继续 label but stays invisible.
        tvPause.setVisibility(state == 5 ? View.GONE : View.VISIBLE);
    }
}
