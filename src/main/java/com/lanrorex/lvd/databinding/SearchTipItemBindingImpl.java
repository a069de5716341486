/*
 * Binds a SearchTip's name into a row whose root is the text view itself. setBean or setVariable
 * stores the bean and invalidates, and bindViews writes the name, or null when no bean is set.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lanrorex.lvd.BR;
import com.lanrorex.lvd.bean.SearchTip;

public class SearchTipItemBindingImpl extends SearchTipItemBinding {

    public SearchTipItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // No view lookup is needed because the root is the TextView; a root of any other type
        // throws ClassCastException here.
        super(bindingComponent, root, 0, (TextView) root);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true only for BR.bean, and a value that is not a SearchTip fails the cast.
        if (BR.bean == variableId) {
            setBean((SearchTip) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setBean(@Nullable SearchTip bean) {
        mBean = bean;
        notifyPropertyChanged(BR.bean);
        invalidateAll();
    }

    @Override
    protected void bindViews() {
        // A null bean clears the text instead of dereferencing the bean.
        TextViewBindingAdapter.setText(tipItem, mBean != null ? mBean.getName() : null);
    }
}
