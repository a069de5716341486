/*
 * Lists the server's music categories, one music_item_sort row each, showing each Sort's name in
 * tvName.
 */
package com.dalrivio.music.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrivio.music.R
import com.dalrivio.music.bean.Sort

/**
 * 音乐分类 Adapter
 */
class MusicSortAdapter(list: List<Sort>) :
    BaseQuickAdapter<Sort, BaseViewHolder>(R.layout.music_item_sort, list) {

    override fun convert(holder: BaseViewHolder, item: Sort) {
        holder.setText(R.id.tvName, item.name)
    }
}
