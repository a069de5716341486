/*
 * Binds a Parse entry to its list row, showing the entry's name in the row's text view.
 */
package com.welvivio.video.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.hjq.shape.view.ShapeTextView;
import com.welvivio.core.bean.Parse;

public class ParseItemBindingImpl extends ParseItemBinding {

    public ParseItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The root is the ShapeTextView itself, and zero local fields are passed because the entry
        // is not observed.
        super(bindingComponent, root, 0, (ShapeTextView) root);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 1 is BR.bean
        if (1 == variableId) {
            setBean((Parse) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setBean(@Nullable Parse bean) {
        // Only a new entry passed through setBean rebinds the row; changes inside the entry are
        // not watched.
        mBean = bean;
        notifyPropertyChanged(1);
        invalidateAll();
    }

    @Override
    protected void bindViews() {
        TextViewBindingAdapter.setText(tvParse, mBean != null ? mBean.getName() : null);
    }
}
