/*
 * Binds Proportion entries into ProportionView rows and marks the one at lastChecked as checked.
 */
package com.dalrivio.veflow.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrivio.common.helper.refreshItem
import com.dalrivio.veflow.R
import com.dalrivio.veflow.bean.info.Proportion
import com.dalrivio.veflow.widget.ProportionView

class ProportionAdapter(list: MutableList<Proportion>) :
    BaseQuickAdapter<Proportion, BaseViewHolder>(R.layout.flow_item_proportion, list) {
    /**
     * Starts at 0, so the first ratio is checked; assigning a different index passes the old and
     * new positions to refreshItem, while assigning the same index does nothing.
     */
    var lastChecked = 0
        set(value) {
            if (field != value) {
                val last = field
                field = value
                refreshItem(this, last, field)
            }
        }

    override fun convert(holder: BaseViewHolder, item: Proportion) {
        val proportionView = holder.getView<ProportionView>(R.id.proportion)
        proportionView.setProportion(item)
        proportionView.setChecked(lastChecked == holder.layoutPosition)
    }
}
