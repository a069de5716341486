/*
 * Draws a classify content card from a Video bean. The picture, name and remarks go to bindCard,
 * and a null bean clears all three.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.lanrorex.lvd.BR;
import com.lanrorex.lvd.bean.ClassifyContent;

public class ClassifyContentItemBindingImpl extends ClassifyContentItemBinding {

    public ClassifyContentItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.bean is handled and other ids return false; a non-Video value throws
        // ClassCastException.
        if (BR.bean == variableId) {
            setBean((ClassifyContent.Video) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setBean(@Nullable ClassifyContent.Video bean) {
        // Unlike ClassifyChipBinding.setBean, no updateRegistration call is made for this bean.
        mBean = bean;
        notifyPropertyChanged(BR.bean);
        invalidateAll();
    }

    @Override
    protected void bindViews() {
        ClassifyContent.Video bean = mBean;
        if (bean == null) {
            // With no bean, all three card parts are cleared to null.
            bindCard(null, null, null);
        } else {
            // The argument order is picture, name, remarks; ComicItemBindingImpl uses the same
            // order.
            bindCard(bean.getVod_pic(), bean.getVod_name(), bean.getVod_remarks());
        }
    }
}
