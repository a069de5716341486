/*
 * Binds a PlayBean UrlBean into a series cell. All three views are found by binding tag. setBean
 * registers the bean for change observation and invalidates, and bindViews then sets the series
 * name and a download-mark image.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lanrorex.lvd.BR;
import com.welvivio.video.bean.PlayBean;

public class SeriesItemBindingImpl extends SeriesItemBinding {

    @NonNull
    private final ImageView mboundView2;

    public SeriesItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // No id map is needed because every view carries a binding tag: slot 0 is the root frame,
        // slot 1 the name text and slot 2 the mark image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private SeriesItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives updateRegistration its slot 0 for the bean.
        super(bindingComponent, root, 1
                , (FrameLayout) bindings[0]
                , (TextView) bindings[1]);
        mboundView2 = (ImageView) bindings[2];
        mboundView2.setTag(null);
        // frBack is the root, so its tag is left in place; only the two child tags are cleared.
        tvSeries.setTag(null);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.bean == variableId) {
            setBean((PlayBean.SourceBean.UrlBean) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setBean(@Nullable PlayBean.SourceBean.UrlBean bean) {
        // Registering first lets later changes on the bean reach onFieldChange, and setting a new
        // bean replaces the observer of the previous one.
        updateRegistration(0, bean);
        mBean = bean;
        notifyPropertyChanged(BR.bean);
        invalidateAll();
    }

    @Override
    protected void bindViews() {
        PlayBean.SourceBean.UrlBean bean = mBean;
        TextViewBindingAdapter.setText(tvSeries, bean != null ? bean.getSeriesName() : null);
        // A null bean also yields -1, so an empty cell shows no mark.
        int downImgId = bean != null ? bean.getDownImgId() : -1;
        // -1: no download of this episode, so no mark
        if (downImgId == -1) {
            mboundView2.setImageDrawable(null);
        } else {
            mboundView2.setImageResource(downImgId);
        }
    }
}
