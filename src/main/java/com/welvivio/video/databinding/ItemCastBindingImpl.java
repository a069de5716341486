/*
 * Binds one ClingDevice to the cast list row by showing the friendly name from the device's
 * details.
 */
package com.welvivio.video.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.welvivio.video.ui.weight.upnp.entity.ClingDevice;

public class ItemCastBindingImpl extends ItemCastBinding {

    public ItemCastBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The row's root view is itself the text view, so no view lookup is needed.
        super(bindingComponent, root, (TextView) root);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 1 is BR.bean
        if (1 == variableId) {
            setBean((ClingDevice) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setBean(@Nullable ClingDevice bean) {
        // No registration is made on the bean, so only passing a new bean through setBean rebinds
        // the row. invalidateAll schedules bindViews.
        mBean = bean;
        notifyPropertyChanged(1);
        invalidateAll();
    }

    @Override
    protected void bindViews() {
        ClingDevice bean = mBean;
        // A null bean shows null text.
        TextViewBindingAdapter.setText(tvKey, bean != null ? bean.getDevice().getDetails().getFriendlyName() : null);
    }
}
