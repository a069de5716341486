/*
 * Single-choice list of voice effects. lastChecked holds the selected adapter position, and
 * convert marks a row's FrameView selected when its position equals it. setLastChecked moves the
 * selection by effect type id and refreshes the old row and the new row.
 */
package com.dalrivio.veflow.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrivio.common.helper.refreshItem
import com.dalrivio.veflow.R
import com.dalrivio.veflow.bean.info.MusicEffectInfo
import com.dalrivio.veflow.widget.FrameView

/**
 * @Description 变声适配器
 */

class VoiceChangerAdapter(list: MutableList<MusicEffectInfo>) :
    BaseQuickAdapter<MusicEffectInfo, BaseViewHolder>(
        R.layout.flow_item_voice_changer,
        list
    ) {
    var lastChecked = 0
        private set

    override fun convert(holder: BaseViewHolder, item: MusicEffectInfo) {
        val frameView = holder.getView<FrameView>(R.id.frame)
        frameView.isSelected = lastChecked == holder.layoutPosition
        holder.setText(R.id.tvName, item.text)

    }


    fun setLastChecked(id: Int) {
        val last = lastChecked
        val tIndex = data.indexOfFirst { it.typeId == id }
        // An id with no matching entry gives index -1, which becomes 0, so the first effect is
        // selected.
        lastChecked = tIndex.coerceAtLeast(0)
        refreshItem(last, lastChecked)
    }
}
