/*
 * Binds the undo history to flow_item_history rows, each showing only the change's name, in the
 * list's order.
 */
package com.dalrivio.veflow.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrivio.veflow.R
import com.dalrivio.veflow.bean.info.HistoryInfo

/**
 * The undo history, one row per change with its name.
 */
class HistoryAdapter(list: List<HistoryInfo>) :
    BaseQuickAdapter<HistoryInfo, BaseViewHolder>(R.layout.flow_item_history, list) {

    override fun convert(holder: BaseViewHolder, item: HistoryInfo) {
        holder.setText(R.id.tvName, item.name)
    }
}
