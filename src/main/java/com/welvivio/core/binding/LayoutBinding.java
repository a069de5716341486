package com.welvivio.core.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the hand-written bindings. A binding keeps a single dirty flag: any change of a variable
 * or of an observed object marks it, and the next rebind applies every expression of the layout
 * again in {@link #bindViews()}. Layouts without expressions only inherit the view lookup.
 */
public abstract class LayoutBinding extends ViewDataBinding {

    private boolean dirty;

    protected LayoutBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        // The layout tag was only needed to find this binding's views.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /** Applies the layout's expressions to its views; the default layout has none. */
    protected void bindViews() {
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            dirty = true;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirty = false;
        }
        bindViews();
    }
}
