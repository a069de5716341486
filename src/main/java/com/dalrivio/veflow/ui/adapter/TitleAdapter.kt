/*
 * Binds Sort entries into title tabs and tracks the selected tab in lastCheck, which only setCheck
 * can change, either by position or by Sort id.
 */
package com.dalrivio.veflow.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrivio.common.helper.refreshItem
import com.dalrivio.veflow.R
import com.dalrivio.veflow.bean.Sort
import kotlin.math.max

class TitleAdapter(list: List<Sort>?) :
    BaseQuickAdapter<Sort, BaseViewHolder>(R.layout.flow_item_title, list) {
    var lastCheck = 0
        private set

    override fun convert(holder: BaseViewHolder, item: Sort) {
        val title: TextView = holder.getView(R.id.tvTitle)
        title.isSelected = lastCheck == holder.layoutPosition
        title.text = item.name
    }

    fun setCheck(position: Int) {
        if (position != lastCheck) {
            val old = lastCheck
            lastCheck = position
            refreshItem(this, old, lastCheck)
        } else {
            // Selecting the current tab again still refreshes it.
            refreshItem(this, lastCheck, lastCheck)
        }
    }

    fun setCheck(s: String?) {
        val oldPosition = lastCheck
        // An unknown or null id makes indexOfFirst return -1, which max clamps to 0, so the first
        // tab gets selected.
        lastCheck = max(0, data.indexOfFirst {
            it.id == s
        })
        refreshItem(this, oldPosition, lastCheck)
    }
}
