/*
 * Shows a VerticalList bean's type_name in a list item. Both the root FrameLayout and the inner
 * TextView are kept as private fields, so the base constructor receives no view references.
 * setBean, or setVariable with id 1, records the bean, sets dirty bit 0x1 and requests a rebind.
 * invalidateAll sets bit 0x2. executeBindings copies the flags and zeroes them under the lock,
 * then writes the text when either bit was set. Every access to mDirtyFlags is synchronized on
 * this.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class VerticalListItemBindingImpl extends VerticalListItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public VerticalListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views are mapped: slot 0 is the root FrameLayout and slot 1 is the TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private VerticalListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No view array entries are forwarded to the base class, which is why both views are
        // assigned to private fields below.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment overwrites any pending 0x1 bit. The text is still refreshed,
                // because executeBindings checks 0x3 and reads mBean itself.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is handled, and the method returns false for every other id. Passing
        // a non-VerticalList under id 1 fails in the cast with ClassCastException.
        if (1 == variableId) {
            setBean((com.lanrorex.lvd.bean.VerticalList) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBean(@Nullable com.lanrorex.lvd.bean.VerticalList Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // OR-ing preserves a pending invalidate bit, so a single pass covers both the bean
            // change and the full refresh.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing together under the lock means a setBean that races with this
            // pass leaves a new bit set and triggers another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lanrorex.lvd.bean.VerticalList bean = mBean;
        java.lang.String beanType_name = null;

        // The 0x3 mask combines bean bit 0x1 and invalidate bit 0x2. After construction the flags
        // are 0x2, so this block runs and the text is bound even when no bean has been set.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null bean results in null text being written to the TextView.
                if (bean != null) {
                    // read bean.type_name
                    beanType_name = bean.getType_name();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, beanType_name);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
        flag mapping end*/
}
