/*
 * Binds a PlayBean.SourceBean to a source list item, sharing the text and selection logic with the
 * right-side list's binding.
 */
package com.welvivio.video.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.hjq.shape.view.ShapeTextView;
import com.welvivio.video.bean.PlayBean;

public class VideoSourceItemBindingImpl extends VideoSourceItemBinding {

    public VideoSourceItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots with no id map: slot 0 is the root LinearLayout, and slot 1 is the source text
        // view, found by its binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private VideoSourceItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // one local field: the observed source, whose checkSource marks the playing one
        super(bindingComponent, root, 1, (LinearLayout) bindings[0], (ShapeTextView) bindings[1]);
        tvSource.setTag(null);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 1 is BR.bean
        if (1 == variableId) {
            setBean((PlayBean.SourceBean) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setBean(@Nullable PlayBean.SourceBean bean) {
        // Registering local field 0 lets a change reported by the source bean schedule bindViews
        // again, so the selected look follows the playing source.
        updateRegistration(0, bean);
        mBean = bean;
        notifyPropertyChanged(1);
        invalidateAll();
    }

    @Override
    protected void bindViews() {
        // Using the same helper as the right-side item keeps both lists showing a source the same
        // way.
        VideoSourceRightItemBindingImpl.bindSource(tvSource, mBean);
    }
}
