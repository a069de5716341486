/*
 * Concrete binding of dialog_update. It finds the layout's views, keeps the update bean and shows
 * or hides the close button from it on each rebind. setBean stores the bean, notifies property 1
 * and marks the binding dirty, so the next executeBindings calls bindViews.
 */
package com.welvivio.core.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

import com.welvivio.core.R;
import com.welvivio.core.bean.UpdateBean;

public class DialogUpdateBindingImpl extends DialogUpdateBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.fr_web, 2);
        sViewsWithIds.put(R.id.progress, 3);
        sViewsWithIds.put(R.id.tv_update, 4);
    }

    public DialogUpdateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills five slots: 0 is the root, and 2 to 4 come from the ids above. Slot 1
        // has no id entry, so it is filled from the close button's own tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private DialogUpdateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[2]
                , (AppCompatImageView) bindings[1]
                , (ProgressBar) bindings[3]
                , (TextView) bindings[4]);
        // Clears that tag once the view is found, as LayoutBinding does for the root.
        ivClose.setTag(null);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 1 is BR.bean
        if (1 == variableId) {
            setBean((UpdateBean) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setBean(@Nullable UpdateBean bean) {
        mBean = bean;
        notifyPropertyChanged(1);
        invalidateAll();
    }

    @Override
    protected void bindViews() {
        UpdateBean bean = mBean;
        // A forced update hides the close button, so the dialog cannot be closed with it. A null
        // bean, or isForce false, shows the button.
        ivClose.setVisibility(bean != null && bean.isForce() ? View.GONE : View.VISIBLE);
    }
}
