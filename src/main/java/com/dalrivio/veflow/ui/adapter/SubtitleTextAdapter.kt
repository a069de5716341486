/*
 * Shows the first character of each string as a selectable chip, with lastCheck marking the
 * selected position and modifyName rewriting the string at that position.
 */
package com.dalrivio.veflow.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrivio.common.helper.refreshItem
import com.dalrivio.veflow.R

class SubtitleTextAdapter(list: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.flow_item_subtitle_text, list) {
    private var lastCheck = 0

    override fun convert(holder: BaseViewHolder, item: String) {
        val tvName = holder.getView<TextView>(R.id.tvName)
        // Each item must be non-empty, since substring(0, 1) throws on an empty string.
        tvName.text = item.substring(0, 1)//taking the first character
        tvName.isSelected = holder.layoutPosition == lastCheck
    }

    /**
     * Passes the old and new positions to refreshItem even when they are equal.
     */
    fun setCheckLast(last: Int) {
        val oldValue = lastCheck
        lastCheck = last
        refreshItem(this, oldValue, lastCheck)
    }

    fun modifyName(name: String) {
        if (lastCheck >= 0 && lastCheck < data.size) {
            data[lastCheck] = name
            refreshItem(this, lastCheck)
        }
    }
}
