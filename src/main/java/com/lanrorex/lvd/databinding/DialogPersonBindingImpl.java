/*
 * Fills the input dialog. mapBindings gathers four slots: the edit field and the confirm text come
 * by id from slots 2 and 3. The title view at slot 1 receives mTitle in bindViews, and setTitle
 * stores the value and invalidates the binding.
 */
package com.lanrorex.lvd.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lanrorex.lvd.BR;
import com.yslkjgs.azmzwtds.R;

public class DialogPersonBindingImpl extends DialogPersonBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.edit_comment, 2);
        sViewsWithIds.put(R.id.tv_confirm, 3);
    }

    @NonNull
    private final TextView mboundView1;

    public DialogPersonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private DialogPersonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (EditText) bindings[2]
                , (TextView) bindings[3]);
        mboundView1 = (TextView) bindings[1];
        // Slot 1 has no id entry, so within this class it is reachable only through mboundView1.
        mboundView1.setTag(null);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.title is accepted; any other id returns false and changes nothing.
        if (BR.title == variableId) {
            setTitle((String) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setTitle(@Nullable String title) {
        mTitle = title;
        notifyPropertyChanged(BR.title);
        invalidateAll();
    }

    @Override
    protected void bindViews() {
        // A null title clears the title view.
        TextViewBindingAdapter.setText(mboundView1, mTitle);
    }
}
