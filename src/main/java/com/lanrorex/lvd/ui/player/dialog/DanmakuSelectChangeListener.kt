/*
 * Copies the adapter's checked state into the model's select flag at that position, then notifies
 * its observers.
 */
package com.lanrorex.lvd.ui.player.dialog

import com.drake.brv.BindingAdapter
import com.welvivio.video.bean.DmCommentData

fun BindingAdapter.DanmakuSelectChangeListener(): (Int, Boolean, Boolean) -> Unit = { int: Int, boolean: Boolean, _: Boolean ->
    getModel<DmCommentData>(int).apply {
        select = boolean
    }.notifyChange()
    Unit
}
