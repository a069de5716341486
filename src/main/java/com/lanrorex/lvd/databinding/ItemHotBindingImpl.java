/*
 * Shows a Hot item's number and name in two text views taken from a three-slot array that
 * mapBindings fills with no id table. setBean or setVariable stores the bean, and bindViews reads
 * it back.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lanrorex.lvd.BR;
import com.lanrorex.lvd.bean.Hot;

public class ItemHotBindingImpl extends ItemHotBinding {

    @NonNull
    private final TextView mboundView1;

    @NonNull
    private final TextView mboundView2;

    public ItemHotBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // No id table is passed, so slots 1 and 2 are not filled by id lookup.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private ItemHotBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        mboundView1 = (TextView) bindings[1];
        mboundView1.setTag(null);
        mboundView2 = (TextView) bindings[2];
        mboundView2.setTag(null);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.bean == variableId) {
            setBean((Hot) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setBean(@Nullable Hot bean) {
        mBean = bean;
        notifyPropertyChanged(BR.bean);
        // The field is set before notifying and invalidating, so anything that rebinds in response
        // reads the new bean.
        invalidateAll();
    }

    @Override
    protected void bindViews() {
        Hot bean = mBean;
        // The number is turned into text with String.valueOf, so a num of 12 shows as "12"; with
        // no bean, both views get null.
        TextViewBindingAdapter.setText(mboundView1, bean != null ? String.valueOf(bean.getNum()) : null);
        TextViewBindingAdapter.setText(mboundView2, bean != null ? bean.getName() : null);
    }
}
