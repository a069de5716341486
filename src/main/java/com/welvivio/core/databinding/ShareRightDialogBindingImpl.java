/*
 * Binding of share_right_dialog, which looks up no views. It only keeps the click listener given
 * as variable 7: setClick stores it and notifies observers without requesting a rebind, and any
 * other variable id is refused with false.
 */
package com.welvivio.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.welvivio.core.weight.dialog.ShareRightDialog;

public class ShareRightDialogBindingImpl extends ShareRightDialogBinding {

    public ShareRightDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 7 is BR.click
        if (7 == variableId) {
            setClick((ShareRightDialog.ShareRightDialogClickListener) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setClick(@Nullable ShareRightDialog.ShareRightDialogClickListener click) {
        mClick = click;
        notifyPropertyChanged(7);
    }
}
