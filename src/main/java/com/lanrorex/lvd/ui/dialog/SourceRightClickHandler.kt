/*
 * Same source choice as the source popup, for SourceRightPopup, but with no view-type check, so
 * every row is read as a SourceBean.
 */
package com.lanrorex.lvd.ui.dialog

import com.drake.brv.BindingAdapter
import com.welvivio.video.bean.PlayBean

class SourceRightClickHandler(private val popup: SourceRightPopup) : (BindingAdapter.BindingViewHolder, Int) -> Unit {
    override fun invoke(item: BindingAdapter.BindingViewHolder, _position: Int) {
        val sourceBean = item.getModel<PlayBean.SourceBean>()
        if (!sourceBean.checkSource) {
            popup.callback.invoke(sourceBean.sourceIndex, 0)
            popup.dismiss()
        }
    }
}
