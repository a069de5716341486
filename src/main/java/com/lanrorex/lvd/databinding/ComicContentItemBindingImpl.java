/*
 * Loads a comic page's String bean into the page view. setVariable sends BR.bean to setBean, which
 * stores the value, notifies listeners and invalidates the binding.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.lanrorex.lvd.BR;
import com.welvivio.core.binding.ImageBindingAdapter;

public class ComicContentItemBindingImpl extends ComicContentItemBinding {

    public ComicContentItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.bean == variableId) {
            // A non-String value throws ClassCastException; null is accepted and stored.
            setBean((String) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setBean(@Nullable String bean) {
        // The field is set before the change is announced, so listeners see the new value.
        mBean = bean;
        notifyPropertyChanged(BR.bean);
        invalidateAll();
    }

    @Override
    protected void bindViews() {
        // The stored value is passed to loadImage as is, null included.
        ImageBindingAdapter.loadImage(page, mBean, 0, false);
    }
}
