/*
 * Feeds a Live bean into the card: setVariable routes the bean id to setBean, which stores and
 * announces it, and bindViews hands its picture and name to bindCard.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.lanrorex.lvd.BR;
import com.lanrorex.lvd.bean.Live;

public class LiveItemBindingImpl extends LiveItemBinding {

    public LiveItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }

    /**
     * Accepts only the bean id, returning false for any other; a non-Live value for that id throws
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.bean == variableId) {
            setBean((Live) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setBean(@Nullable Live bean) {
        mBean = bean;
        notifyPropertyChanged(BR.bean);
        invalidateAll();
    }

    @Override
    protected void bindViews() {
        Live bean = mBean;
        if (bean == null) {
            bindCard(null, null, null);
        } else {
            // The third card value is null in both branches, with or without a bean.
            bindCard(bean.getPic(), bean.getName(), null);
        }
    }
}
