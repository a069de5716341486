package com.lanrorex.lvd.databinding;

import android.view.View;

import com.welvivio.core.binding.LayoutBinding;

/** Binding of layout/select_path_dialog. */
public abstract class SelectPathDialogBinding extends LayoutBinding {

    protected SelectPathDialogBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
