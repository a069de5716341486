/*
 * Registers the core module's three data-binding layouts with ModuleDataBinderMapper, each by its
 * layout id, its layout name and the constructor of its generated binding class.
 */
package com.welvivio.core;

import com.welvivio.core.binding.ModuleDataBinderMapper;
import com.welvivio.core.databinding.DialogUpdateBindingImpl;
import com.welvivio.core.databinding.ShareDialogBindingImpl;
import com.welvivio.core.databinding.ShareRightDialogBindingImpl;

/** The core module's data-binding layouts. */
public class DataBinderMapperImpl extends ModuleDataBinderMapper {

    public DataBinderMapperImpl() {
        add(R.layout.dialog_update, "dialog_update", DialogUpdateBindingImpl::new);
        add(R.layout.share_dialog, "share_dialog", ShareDialogBindingImpl::new);
        add(R.layout.share_right_dialog, "share_right_dialog", ShareRightDialogBindingImpl::new);
    }
}
