/*
 * Writes the checked state for that position into the model's select flag and notifies observers;
 * the last argument is unused.
 */
package com.lanrorex.lvd.ui.player.dialog

import com.drake.brv.BindingAdapter
import com.welvivio.video.bean.DmCommentData

fun BindingAdapter.DanmakuSelectChangeHandler(): (Int, Boolean, Boolean) -> Unit = { int: Int, boolean: Boolean, b: Boolean ->
    getModel<DmCommentData>(int).apply {
        select = boolean
    }.notifyChange()
    Unit
}
