/*
 * Gives the login screen typed fields for the account and password inputs, their two icons, the
 * title bar, and the login and register labels. Each field is set once from the constructor and
 * cannot be reassigned.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.bar.TitleBar;
import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/activity_login. */
public abstract class ActivityLoginBinding extends LayoutBinding {

    @NonNull
    public final EditText editAccount;

    @NonNull
    public final EditText editPwd;

    @NonNull
    public final ImageView ivClear;

    @NonNull
    public final ImageView ivPwd;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextView tvLogin;

    @NonNull
    public final TextView tvRegister;

    /**
     * The views are stored in argument order with no null check. Swapping two arguments of the
     * same type, such as tvLogin and tvRegister or editAccount and editPwd, would still compile
     * but would bind the wrong views.
     */
    protected ActivityLoginBinding(Object bindingComponent, View root, EditText editAccount, EditText editPwd, ImageView ivClear, ImageView ivPwd, TitleBar titleBar, TextView tvLogin, TextView tvRegister) {
        super(bindingComponent, root, 0);
        this.editAccount = editAccount;
        this.editPwd = editPwd;
        this.ivClear = ivClear;
        this.ivPwd = ivPwd;
        this.titleBar = titleBar;
        this.tvLogin = tvLogin;
        this.tvRegister = tvRegister;
    }
}
