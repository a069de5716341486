/*
 * Sends the tapped storage entry's path and name to SelectPathDialog's callback, then dismisses
 * the dialog, even if that entry was already chosen.
 */
package com.lanrorex.lvd.ui.dialog

import com.drake.brv.BindingAdapter
import com.welvivio.core.bean.StorageBean

class StoragePathClickHandler(private val dialog: SelectPathDialog) : (BindingAdapter.BindingViewHolder, Int) -> Unit {
    override fun invoke(item: BindingAdapter.BindingViewHolder, _position: Int) {
        val storageBean = item.getModel<StorageBean>()
        dialog.callback.invoke(storageBean.path, storageBean.name)
        dialog.dismiss()
    }
}
