/*
 * Maps the exit popup's views, keeps the name and writes it into a confirmation sentence. The id
 * table sends fr_container, tv_cancel and tv_exit to slots 2 to 4, which go to the parent
 * constructor; slot 1 has no id entry, stays in this class as mboundView1 and is the only view
 * bindViews writes.
 */
package com.lanrorex.lvd.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lanrorex.lvd.BR;
import com.yslkjgs.azmzwtds.R;

public class PopupExitBindingImpl extends PopupExitBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.fr_container, 2);
        sViewsWithIds.put(R.id.tv_cancel, 3);
        sViewsWithIds.put(R.id.tv_exit, 4);
    }

    @NonNull
    private final TextView mboundView1;

    public PopupExitBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private PopupExitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]);
        mboundView1 = (TextView) bindings[1];
        mboundView1.setTag(null);
    }

    /**
     * Handles only the name id, returning false for others; a non-String value throws
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.name == variableId) {
            setName((String) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setName(@Nullable String name) {
        mName = name;
        notifyPropertyChanged(BR.name);
        invalidateAll();
    }

    @Override
    protected void bindViews() {
        // Concatenates 确定退出, the name and 吗？; name 设置 yields 确定退出设置吗？, and a null name puts the
        // four letters null in the middle.
        TextViewBindingAdapter.setText(mboundView1, "确定退出" + mName + "吗？");
    }
}
