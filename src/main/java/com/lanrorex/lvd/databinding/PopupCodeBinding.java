/*
 * Exposes the code EditText and confirm TextView of the popup, declaring no bindable variables.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/popup_code. */
public abstract class PopupCodeBinding extends LayoutBinding {

    @NonNull
    public final EditText editCode;

    @NonNull
    public final TextView tvConfirm;

    protected PopupCodeBinding(Object bindingComponent, View root, EditText editCode, TextView tvConfirm) {
        super(bindingComponent, root, 0);
        this.editCode = editCode;
        this.tvConfirm = tvConfirm;
    }

    /**
     * Types the result of DataBindingUtil.bind for a view of this layout; the generic call infers
     * PopupCodeBinding as its return type.
     */
    @NonNull
    public static PopupCodeBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
