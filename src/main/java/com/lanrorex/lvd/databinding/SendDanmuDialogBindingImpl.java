/*
 * Binds the dialog's number and send flag into two tagged text views. Each setter stores its
 * value, notifies the matching BR id and invalidates. bindViews then shows the number as text and
 * enables or disables the second view from the flag.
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

public class SendDanmuDialogBindingImpl extends SendDanmuDialogBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // edit_dm takes slot 3, after the root at slot 0 and the two tagged text views at slots 1
        // and 2, so the array has four slots.
        sViewsWithIds.put(R.id.edit_dm, 3);
    }

    @NonNull
    private final TextView mboundView1;

    @NonNull
    private final TextView mboundView2;

    public SendDanmuDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private SendDanmuDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (EditText) bindings[3]);
        mboundView1 = (TextView) bindings[1];
        // These tags only serve to locate the views, so they are cleared once the views are held.
        mboundView1.setTag(null);
        mboundView2 = (TextView) bindings[2];
        mboundView2.setTag(null);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.number == variableId) {
            // Unboxing a null Integer or Boolean throws NullPointerException, so number and send
            // cannot be cleared through setVariable.
            setNumber((Integer) variable);
        } else if (BR.click == variableId) {
            setClick(variable);
        } else if (BR.send == variableId) {
            setSend((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setNumber(int number) {
        mNumber = number;
        notifyPropertyChanged(BR.number);
        invalidateAll();
    }

    @Override
    public void setClick(@Nullable Object click) {
        mClick = click;
        notifyPropertyChanged(BR.click);
        invalidateAll();
    }

    @Override
    public void setSend(boolean send) {
        mSend = send;
        notifyPropertyChanged(BR.send);
        invalidateAll();
    }

    @Override
    protected void bindViews() {
        // For example, a number of 20 becomes the text "20".
        TextViewBindingAdapter.setText(mboundView1, String.valueOf(mNumber));
        // The second view is enabled only while mSend is true.
        mboundView2.setEnabled(mSend);
    }
}
