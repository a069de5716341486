/*
 * Maps the series item's two views and shows the UrlBean's series name in tvSeries. The
 * constructor chain builds a two-slot array and passes slot 0 as frSeries and slot 1 as tvSeries;
 * setBean stores and announces the bean and bindViews reads it.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lanrorex.lvd.BR;
import com.welvivio.video.bean.PlayBean;

public class PlaySeriesItemBindingImpl extends PlaySeriesItemBinding {

    public PlaySeriesItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // No id table is given, so mapBindings fills both slots without any id lookup.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private PlaySeriesItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[0]
                , (TextView) bindings[1]);
        // Runs after super so the tvSeries field is already set; frSeries keeps its tag.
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
        mBean = bean;
        notifyPropertyChanged(BR.bean);
        invalidateAll();
    }

    @Override
    protected void bindViews() {
        // A null bean sets null text.
        TextViewBindingAdapter.setText(tvSeries, mBean != null ? mBean.getSeriesName() : null);
    }
}
