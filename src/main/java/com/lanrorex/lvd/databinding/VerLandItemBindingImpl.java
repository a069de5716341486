/*
 * Shows a VerLand bean's type_name in a list item. The root FrameLayout is exposed as item, and
 * the TextView at binding index 1 is kept as mboundView1. setBean, or setVariable with id 1,
 * stores the bean, sets dirty bit 0x1 and requests a rebind. invalidateAll sets bit 0x2.
 * executeBindings takes a copy of the flags and clears them under the lock, then writes the text
 * when either bit was set. Every read and write of mDirtyFlags is synchronized on this.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class VerLandItemBindingImpl extends VerLandItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.TextView mboundView1;

    public VerLandItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views are mapped: index 0 is the root FrameLayout and index 1 is the TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private VerLandItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            );
        this.item.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns 0x2 rather than OR-ing it, so a pending bean bit is dropped. That
                // is harmless because executeBindings tests both bits with one mask and reads
                // mBean directly.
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
        // Id 1 is the only variable this layout accepts. Any other id returns false and changes no
        // state. With id 1, a value that is not a VerLand throws ClassCastException in the cast.
        if (1 == variableId) {
            setBean((com.lanrorex.lvd.bean.VerLand) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBean(@Nullable com.lanrorex.lvd.bean.VerLand Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // OR-ing keeps any pending 0x2 bit, so one executeBindings pass handles both changes.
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
            // Because the copy and the clear happen together under the lock, a setBean that
            // arrives during execution sets a fresh bit and schedules another pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lanrorex.lvd.bean.VerLand bean = mBean;
        java.lang.String beanType_name = null;

        // Mask 0x3 covers both the bean bit and the invalidate bit. For example, right after
        // construction the flags are 0x2, and 0x2 & 0x3 is nonzero, so the text is written even
        // before any bean is set.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null bean leaves beanType_name null, so the TextView is given null text rather
                // than keeping its old value.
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
