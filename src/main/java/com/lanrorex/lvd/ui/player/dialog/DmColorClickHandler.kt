package com.lanrorex.lvd.ui.player.dialog

import com.drake.brv.BindingAdapter
import com.welvivio.video.bean.DmColorItem
import app.player.DanmuPrefs

// Click on a danmaku color item: if it isn't selected yet, stores its color and checks it
class DmColorClickHandler(
    private val adapter: BindingAdapter
) : (BindingAdapter.BindingViewHolder, Int) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, viewId: Int) {
        val item = holder.getModel<DmColorItem>()
        // A click on the color already selected does nothing, so the stored color changes only on
        // a new choice.
        if (!item.select) {
            DanmuPrefs.dmColor = item.dm_color
            adapter.setChecked(holder.modelPosition, true)
        }
    }
}
