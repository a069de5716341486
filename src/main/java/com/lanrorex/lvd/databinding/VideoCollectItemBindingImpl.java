/*
 * Binds one VideoCollectBean to the shared checkable row. setVariable routes BR.bean to setBean,
 * which stores the bean and invalidates the binding. bindViews then passes the bean's image, name
 * and content text to bindItem, or nulls when no bean is set.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.lanrorex.lvd.BR;
import com.lanrorex.lvd.bean.VideoCollectBean;

public class VideoCollectItemBindingImpl extends VideoCollectItemBinding {

    public VideoCollectItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.bean == variableId) {
            setBean((VideoCollectBean) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setBean(@Nullable VideoCollectBean bean) {
        mBean = bean;
        notifyPropertyChanged(BR.bean);
        invalidateAll();
    }

    @Override
    protected void bindViews() {
        VideoCollectBean bean = mBean;
        // A null bean passes null for all three, so the poster and both texts are cleared.
        if (bean == null) {
            bindItem(null, null, null);
        } else {
            // toString() turns the content text into the String that bindItem takes;
            // getContentText must return non-null here, or the call throws.
            bindItem(bean.getVideoImg(), bean.getVideoName(), bean.getContentText().toString());
        }
    }
}
