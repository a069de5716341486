package com.lanrorex.lvd.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/send_full_dm_dialog. */
public abstract class SendFullDmDialogBinding extends LayoutBinding {

    @NonNull
    public final TextView checkDmSel;

    protected SendFullDmDialogBinding(Object bindingComponent, View root, TextView checkDmSel) {
        super(bindingComponent, root, 0);
        this.checkDmSel = checkDmSel;
    }
}
