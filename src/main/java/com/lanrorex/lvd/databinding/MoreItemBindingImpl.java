/*
 * Feeds a Morevod bean into the card: setVariable routes the bean id to setBean, which stores and
 * announces it, and bindViews hands picture, name and remarks to bindCard.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.lanrorex.lvd.BR;
import com.lanrorex.lvd.bean.Morevod;

public class MoreItemBindingImpl extends MoreItemBinding {

    public MoreItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }

    /**
     * Only the bean id is handled; other ids return false, and a non-Morevod value for it throws
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.bean == variableId) {
            setBean((Morevod) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setBean(@Nullable Morevod bean) {
        mBean = bean;
        notifyPropertyChanged(BR.bean);
        invalidateAll();
    }

    @Override
    protected void bindViews() {
        Morevod bean = mBean;
        // With no bean, all three card values go to bindCard as null.
        if (bean == null) {
            bindCard(null, null, null);
        } else {
            bindCard(bean.getVod_pic(), bean.getVod_name(), bean.getVod_remarks());
        }
    }
}
