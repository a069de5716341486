/*
 * Binds PresetStyle entries into flow_item_preset rows, loading each cover into ivIcon at a fixed
 * 28x28dp size with 4dp rounded corners and a placeholder; the pixel sizes are converted once per
 * adapter rather than on every bind.
 */
package com.dalrivio.veflow.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lannovo.helper.loadImage
import com.dalrivio.common.utils.CommonUtils
import com.dalrivio.veflow.R
import com.dalrivio.veflow.bean.info.PresetStyle

class PresetAdapter(list: List<PresetStyle>) :
    BaseQuickAdapter<PresetStyle, BaseViewHolder>(R.layout.flow_item_preset, list) {
    private val round = CommonUtils.dip2px(4f)
    private val width = CommonUtils.dip2px(28f)
    private val height = CommonUtils.dip2px(28f)

    override fun convert(holder: BaseViewHolder, item: PresetStyle) {
        loadImage(
            holder.getView(R.id.ivIcon),
            item.cover,
            width, height,
            R.drawable.flow_ic_placeholder, round
        )
    }
}
