/*
 * Binds one UserGirdBean to a LinearLayout row holding an ImageView and a TextView. The public
 * constructor asks mapBindings for a three-slot array, and the private one casts each slot to its
 * view. setBean stores the bean and invalidates the binding, and bindViews then copies the bean's
 * image resource id and name into the two views. setVariable lets callers that only know the
 * generic BR.bean id reach setBean.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lanrorex.lvd.BR;
import com.lanrorex.lvd.bean.UserGirdBean;

public class UserGirdItemBindingImpl extends UserGirdItemBinding {

    @NonNull
    private final ImageView mboundView1;

    @NonNull
    private final TextView mboundView2;

    public UserGirdItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root LinearLayout, 1 the ImageView and 2 the TextView, matching
        // the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private UserGirdItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[0]);
        mboundView1 = (ImageView) bindings[1];
        mboundView1.setTag(null);
        mboundView2 = (TextView) bindings[2];
        mboundView2.setTag(null);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id returns false, telling the caller this layout has no such variable.
        if (BR.bean == variableId) {
            setBean((UserGirdBean) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setBean(@Nullable UserGirdBean bean) {
        // The field is written before the notify and invalidate calls, so the rebind that follows
        // reads the new bean in bindViews.
        mBean = bean;
        notifyPropertyChanged(BR.bean);
        invalidateAll();
    }

    @Override
    protected void bindViews() {
        UserGirdBean bean = mBean;
        // With a null bean, setImageResource is skipped and the ImageView keeps its previous
        // image, while the text below is still set to null.
        if (bean != null) {
            mboundView1.setImageResource(bean.getImgId());
        }
        TextViewBindingAdapter.setText(mboundView2, bean != null ? bean.getName() : null);
    }
}
