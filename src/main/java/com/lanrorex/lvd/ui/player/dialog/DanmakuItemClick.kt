/*
 * Selects a tapped danmaku option that is not yet selected by storing its type in DanmuPrefs and
 * checking its row.
 */
package com.lanrorex.lvd.ui.player.dialog

import com.drake.brv.BindingAdapter
import com.welvivio.video.bean.DmCommentData
import app.player.DanmuPrefs

fun BindingAdapter.DanmakuItemClick(): (BindingAdapter.BindingViewHolder, Int) -> Unit = { holder, _ ->
    val model = holder.getModel<DmCommentData>()
    if (!model.select){
        DanmuPrefs.dmType = model.type
        setChecked(holder.modelPosition,true)
    }
}
