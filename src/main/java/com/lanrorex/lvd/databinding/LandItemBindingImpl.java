/*
 * Shows a Vertical's picture and name. mapBindings fills a three-slot array with no id table: slot
 * 0, the root, becomes the video frame, and slots 1 and 2 become the private image and text views.
 * bindViews reads mBean and sends null to both views when it is null.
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
import com.lanrorex.lvd.bean.Vertical;
import com.welvivio.core.binding.ImageBindingAdapter;

public class LandItemBindingImpl extends LandItemBinding {

    @NonNull
    private final ImageView mboundView1;

    @NonNull
    private final TextView mboundView2;

    public LandItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private LandItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (FrameLayout) bindings[0]);
        mboundView1 = (ImageView) bindings[1];
        mboundView1.setTag(null);
        mboundView2 = (TextView) bindings[2];
        mboundView2.setTag(null);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.bean == variableId) {
            setBean((Vertical) variable);
        } else {
            // Any id other than BR.bean is rejected with false, so the caller knows the variable
            // was not taken.
            return false;
        }
        return true;
    }

    @Override
    public void setBean(@Nullable Vertical bean) {
        mBean = bean;
        // The field is set before notifying and invalidating, so anything that rebinds in response
        // reads the new bean.
        notifyPropertyChanged(BR.bean);
        invalidateAll();
    }

    @Override
    protected void bindViews() {
        Vertical bean = mBean;
        ImageBindingAdapter.loadImage(mboundView1, bean != null ? bean.getVod_pic() : null, 0, false);
        TextViewBindingAdapter.setText(mboundView2, bean != null ? bean.getVod_name() : null);
    }
}
