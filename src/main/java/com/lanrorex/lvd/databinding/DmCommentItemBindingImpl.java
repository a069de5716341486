/*
 * Fills a type row from its bean, with the root view as the text itself. setBean registers the
 * bean as observed field 0 and invalidates the binding. bindViews sets the selected state and the
 * name.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lanrorex.lvd.BR;
import com.welvivio.video.bean.DmCommentData;

public class DmCommentItemBindingImpl extends DmCommentItemBinding {

    public DmCommentItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The root is cast to TextView, so the layout's root must be that text view.
        super(bindingComponent, root, (TextView) root);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.bean == variableId) {
            setBean((DmCommentData) variable);
            return true;
        }
        // Any id other than BR.bean is refused with false.
        return false;
    }

    @Override
    public void setBean(@Nullable DmCommentData bean) {
        // observed: the type list's checked state reaches the row through notifyChange
        updateRegistration(0, bean);
        mBean = bean;
        notifyPropertyChanged(BR.bean);
        invalidateAll();
    }

    @Override
    protected void bindViews() {
        DmCommentData bean = mBean;
        // A null bean leaves the row unselected and with no text.
        tvDmType.setSelected(bean != null && bean.getSelect());
        TextViewBindingAdapter.setText(tvDmType, bean != null ? bean.getName() : null);
    }
}
