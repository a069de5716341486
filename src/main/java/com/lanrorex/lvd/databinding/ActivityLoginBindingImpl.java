/*
 * Builds the binding for the login screen from an already inflated root view. A static table gives
 * each view id a slot number, the public constructor has mapBindings fill an array of views by
 * those slots, and the private constructor casts each slot to its widget type and hands the views
 * to ActivityLoginBinding.
 */
package com.lanrorex.lvd.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.hjq.bar.TitleBar;
import com.yslkjgs.azmzwtds.R;

public class ActivityLoginBindingImpl extends ActivityLoginBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.edit_account, 2);
        sViewsWithIds.put(R.id.iv_clear, 3);
        sViewsWithIds.put(R.id.edit_pwd, 4);
        sViewsWithIds.put(R.id.iv_pwd, 5);
        sViewsWithIds.put(R.id.tv_login, 6);
        sViewsWithIds.put(R.id.tv_register, 7);
    }

    public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 8 covers the highest slot, 7, plus slot 0, which the table never assigns.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: slot 2 comes first as
        // an EditText and the TitleBar from slot 1 comes fifth.
        super(bindingComponent, root
                , (EditText) bindings[2]
                , (EditText) bindings[4]
                , (ImageView) bindings[3]
                , (ImageView) bindings[5]
                , (TitleBar) bindings[1]
                , (TextView) bindings[6]
                , (TextView) bindings[7]);
    }
}
