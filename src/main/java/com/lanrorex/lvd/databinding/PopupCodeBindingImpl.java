/*
 * Finds the popup's two views by id and passes them to the parent constructor; no variables are
 * bound.
 */
package com.lanrorex.lvd.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.yslkjgs.azmzwtds.R;

public class PopupCodeBindingImpl extends PopupCodeBinding {

    /**
     * edit_code fills slot 1 and tv_confirm slot 2 of the three-slot mapBindings array; slot 0 is
     * not passed to the parent.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.edit_code, 1);
        sViewsWithIds.put(R.id.tv_confirm, 2);
    }

    public PopupCodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private PopupCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (EditText) bindings[1]
                , (TextView) bindings[2]);
    }
}
