package com.lanrorex.lvd.ui.player.dialog

import com.drake.brv.BindingAdapter
import com.welvivio.video.bean.DmColorItem

// Checked-state change of a danmaku color item: mirrors it into the item's select flag
class DmColorCheckedHandler(
    private val adapter: BindingAdapter
) : (Int, Boolean, Boolean) -> Unit {
    override fun invoke(index: Int, flag: Boolean, value: Boolean) {
        val item = adapter.getModel<DmColorItem>(index)
        // Bound views pick up the new select value only after notifyChange.
        item.select = flag
        item.notifyChange()
    }
}
