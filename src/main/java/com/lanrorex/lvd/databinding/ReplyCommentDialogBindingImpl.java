/*
 * Fills the header TextView of the reply dialog with the string resource comment_count formatted
 * with the current count. setCount, or setVariable with id 15, stores the Integer, sets dirty bit
 * 0x1 and requests a rebind, and invalidateAll sets 0x2. executeBindings clears the flags under
 * the lock and, when either bit is set, formats the text and puts it on slot 1. The EditText and
 * the send TextView are found by id only and get no bound values, and with no observed fields
 * onFieldChange always returns false.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.yslkjgs.azmzwtds.R;

@SuppressWarnings("unchecked")
public class ReplyCommentDialogBindingImpl extends ReplyCommentDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The id-only views take slots 2 and 3; slots 0 and 1 come from the layout's binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.edit_comment, 2);
        sViewsWithIds.put(R.id.tv_send, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ReplyCommentDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root LinearLayout 0, count text 1, edit field 2, send button 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ReplyCommentDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since the count is a plain Integer and nothing is registered for
        // observation.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Here 15 is the id for count; any other id returns false.
        if (15 == variableId) {
            setCount((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * No registration is made for the value, so it reaches the view only through a later setCount
     * or invalidateAll.
     */
    public void setCount(@Nullable Integer Count) {
        this.mCount = Count;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags together lets a setCount that arrives mid-pass schedule
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mboundView1AndroidStringCommentCountMCount = null;
        java.lang.Integer MCount = mCount;

        // The count is formatted even when it is null, because no default is substituted; for
        // example, a pattern such as "%d replies" with count 3 would give "3 replies".
        if ((dirtyFlags & 0x3L) != 0) {

                // read @string/comment_count formatted with count
                mboundView1AndroidStringCommentCountMCount = java.lang.String.format(this.mboundView1.getResources().getString(R.string.comment_count), MCount);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The text is rewritten on every dirty pass, including the first one triggered by
            // invalidateAll.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, mboundView1AndroidStringCommentCountMCount);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): count
        flag 1 (0x2L): null
    flag mapping end*/
}
