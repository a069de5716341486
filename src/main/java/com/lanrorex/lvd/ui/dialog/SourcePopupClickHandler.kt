/*
 * Handles taps in the source popup: choosing a play source that is not yet checked sends its
 * index, with 0, to the popup's callback and closes the popup.
 */
package com.lanrorex.lvd.ui.dialog

import com.drake.brv.BindingAdapter
import com.welvivio.video.bean.PlayBean
import com.yslkjgs.azmzwtds.R

class SourcePopupClickHandler(private val popup: SourcePopup) : (BindingAdapter.BindingViewHolder, Int) -> Unit {
    override fun invoke(item: BindingAdapter.BindingViewHolder, _position: Int) {
        val viewType = item.itemViewType
        //防止点击不在播放源范围视图
        if (viewType == R.layout.video_source_item) {
            val sourceBean =
                item.getModel<PlayBean.SourceBean>()
            // Tapping the already checked source does nothing and keeps the popup open.
            if (!sourceBean.checkSource) {
                popup.callback.invoke(sourceBean.sourceIndex, 0)
                popup.dismiss()
            }
        }
    }
}
