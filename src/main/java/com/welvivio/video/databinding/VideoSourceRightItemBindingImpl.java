/*
 * Binds a PlayBean.SourceBean to an item of the right-side source list, and holds bindSource,
 * which the bottom list's binding also calls. setBean registers the bean as observed so that its
 * reported changes rebind, and bindViews writes the name and the selected state.
 */
package com.welvivio.video.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.welvivio.video.bean.PlayBean;

public class VideoSourceRightItemBindingImpl extends VideoSourceRightItemBinding {

    @NonNull
    private final TextView mboundView1;

    public VideoSourceRightItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots without an id map: the root LinearLayout in slot 0, and the name text view,
        // found by its tag, in slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private VideoSourceRightItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // one local field: the observed source, whose checkSource marks the playing one
        super(bindingComponent, root, 1, (LinearLayout) bindings[0]);
        mboundView1 = (TextView) bindings[1];
        mboundView1.setTag(null);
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
        updateRegistration(0, bean);
        mBean = bean;
        notifyPropertyChanged(1);
        invalidateAll();
    }

    @Override
    protected void bindViews() {
        bindSource(mboundView1, mBean);
    }

    /** The source's name, selected while it is the playing one; shared with the bottom list's binding. */
    static void bindSource(TextView view, @Nullable PlayBean.SourceBean bean) {
        TextViewBindingAdapter.setText(view, bean != null ? bean.getSourceName() : null);
        // setSelected switches the view's selected state, which the layout's selector drawables
        // and colours can react to. A null bean or a false checkSource leaves the view unselected.
        view.setSelected(bean != null && bean.getCheckSource());
    }
}
