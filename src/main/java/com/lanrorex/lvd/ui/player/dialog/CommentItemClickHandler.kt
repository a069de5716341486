package com.lanrorex.lvd.ui.player.dialog

import com.drake.brv.BindingAdapter
import com.welvivio.video.bean.DmCommentData
import app.player.DanmuPrefs

// Click on a danmaku type item: if it isn't selected yet, stores its type and checks it
class CommentItemClickHandler(
    private val adapter: BindingAdapter
) : (BindingAdapter.BindingViewHolder, Int) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, viewId: Int) {
        val type = holder.getModel<DmCommentData>()
        // Re-clicking the type that is already selected does nothing, so the preference is written
        // only on a change.
        if (!type.select) {
            DanmuPrefs.dmType = type.type
            adapter.setChecked(holder.modelPosition, true)
        }
    }
}
