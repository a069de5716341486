/*
 * Declares the registration form's views as final fields: a TitleBar, four EditText inputs
 * (editAccount, editPwd, editPwd2, editCode) and the tvRegister TextView. The constructor takes
 * them in that order and passes 0 as the superclass count.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.bar.TitleBar;
import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/activity_register. */
public abstract class ActivityRegisterBinding extends LayoutBinding {

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final EditText editAccount;

    @NonNull
    public final EditText editPwd;

    @NonNull
    public final EditText editPwd2;

    @NonNull
    public final EditText editCode;

    @NonNull
    public final TextView tvRegister;

    protected ActivityRegisterBinding(Object bindingComponent, View root, TitleBar titleBar, EditText editAccount, EditText editPwd, EditText editPwd2, EditText editCode, TextView tvRegister) {
        super(bindingComponent, root, 0);
        this.titleBar = titleBar;
        this.editAccount = editAccount;
        this.editPwd = editPwd;
        this.editPwd2 = editPwd2;
        this.editCode = editCode;
        this.tvRegister = tvRegister;
    }
}
