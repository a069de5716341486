/*
 * Builds the registration binding. sViewsWithIds numbers the six ids 1 to 6, mapBindings fills a
 * seven-slot array from the root view, and the private constructor casts each slot to its widget
 * type.
 */
package com.lanrorex.lvd.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.hjq.bar.TitleBar;
import com.yslkjgs.azmzwtds.R;

public class ActivityRegisterBindingImpl extends ActivityRegisterBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.edit_account, 2);
        sViewsWithIds.put(R.id.edit_pwd, 3);
        sViewsWithIds.put(R.id.edit_pwd2, 4);
        sViewsWithIds.put(R.id.edit_code, 5);
        sViewsWithIds.put(R.id.tv_register, 6);
    }

    public ActivityRegisterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots hold the unused slot 0 plus the six numbered ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ActivityRegisterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here the slot order matches the superclass parameter order, 1 through 6, so each cast
        // lines up with the table entry of the same number.
        super(bindingComponent, root
                , (TitleBar) bindings[1]
                , (EditText) bindings[2]
                , (EditText) bindings[3]
                , (EditText) bindings[4]
                , (EditText) bindings[5]
                , (TextView) bindings[6]);
    }
}
