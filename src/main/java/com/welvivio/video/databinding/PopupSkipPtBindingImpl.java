/*
 * Concrete binding for popup_skip_pt. The static table assigns slots 1 to 5 to the switch, then
 * label and seek bar for T, then label and seek bar for W, and mapBindings fills a six-slot array
 * whose slot 0 is the root LinearLayout. The constructor reorders those slots into the parent's
 * parameter order, then marks the binding dirty so a rebind is scheduled. Since no variables
 * exist, executeBindings only clears the flag.
 */
package com.welvivio.video.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welvivio.video.R;

public class PopupSkipPtBindingImpl extends PopupSkipPtBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers follow this order: sw_bottom 1, tv_skip_t 2, seek_t 3, tv_skip_w 4, seek_w
        // 5.
        sViewsWithIds.put(R.id.sw_bottom, 1);
        sViewsWithIds.put(R.id.tv_skip_t, 2);
        sViewsWithIds.put(R.id.seek_t, 3);
        sViewsWithIds.put(R.id.tv_skip_w, 4);
        sViewsWithIds.put(R.id.seek_w, 5);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public PopupSkipPtBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the root at index 0 plus five views with ids. Index 5 is the highest slot in the
        // table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PopupSkipPtBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map to parameters as 3 to seekT, 5 to seekW, 1 to swBottom, 2 to tvSkipT and 4 to
        // tvSkipW. Any change to the table must keep these casts in step.
        super(bindingComponent, root, 0
            , (android.widget.SeekBar) bindings[3]
            , (android.widget.SeekBar) bindings[5]
            , (androidx.appcompat.widget.SwitchCompat) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // mapBindings has already used the root's tag, so it is cleared before setRootTag links
        // this binding to the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used. requestRebind schedules executeBindings, which resets it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction or invalidateAll until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no variables to apply, the rebind consists only of clearing the flags.
            mDirtyFlags = 0;
        }
    }
    /**
     * Every bit set at the start, so hasPendingBindings reports true until the first
     * executeBindings.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
