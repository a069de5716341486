package com.welvivio.video.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.hjq.shape.view.ShapeTextView;
import com.welvivio.core.bean.Parse;

/**
 * The parse line's bean is held for its list; the layout shows none of its fields yet.
 */
public class ParseItemBindingImpl extends ParseItemBinding {

    public ParseItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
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
        mBean = bean;
        notifyPropertyChanged(1);
    }
}
