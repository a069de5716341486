/*
 * Binds a TopicDetail into the shared card. setBean or setVariable stores the bean and
 * invalidates, and bindViews passes the bean's picture, name and remarks to bindCard.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.lanrorex.lvd.BR;
import com.lanrorex.lvd.bean.TopicDetail;

public class TopicDetailsItemBindingImpl extends TopicDetailsItemBinding {

    public TopicDetailsItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true only for BR.bean; a value that is not a TopicDetail fails the cast.
        if (BR.bean == variableId) {
            setBean((TopicDetail) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setBean(@Nullable TopicDetail bean) {
        mBean = bean;
        notifyPropertyChanged(BR.bean);
        invalidateAll();
    }

    @Override
    protected void bindViews() {
        TopicDetail bean = mBean;
        // With no bean, the card is still bound, with all three values null, rather than being
        // skipped.
        if (bean == null) {
            bindCard(null, null, null);
        } else {
            bindCard(bean.getVod_pic(), bean.getVod_name(), bean.getVod_remarks());
        }
    }
}
