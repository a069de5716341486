/*
 * Binds local music rows with name, ufid, file path and a cover image loaded at a fixed size with
 * rounded corners; the adapter keeps no selection or playback state.
 */
package com.dalrivio.music.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lannovo.helper.loadImage
import com.dalrivio.common.utils.CommonUtils
import com.dalrivio.music.R
import com.dalrivio.music.bean.MusicInfo

/**
 * 本地音乐数据源Adapter
 */
class MusicLocalAdapter(list: List<MusicInfo>) :
    BaseQuickAdapter<MusicInfo, BaseViewHolder>(R.layout.music_item_music_local, list) {

    /**
     * 图片配置信息
     */
    private val round = CommonUtils.dip2px(4f)
    /**
     * These sizes and the corner radius above are converted from dp to pixels once, when the
     * adapter is created, and reused for every row.
     */
    private val width = CommonUtils.dip2px(48f)
    private val height = CommonUtils.dip2px(54f)

    override fun convert(holder: BaseViewHolder, item: MusicInfo) {
        val networkData = item.networkData
        holder.setText(R.id.tvName, networkData.name)
        holder.setText(R.id.tvAuthor, networkData.ufid)
        holder.setText(R.id.tvFile, networkData.file)
        val ivIcon = holder.getView<ImageView>(R.id.ivIcon)
        // Requests the cover at 48×54 dp with a 4 dp corner radius, passing the placeholder
        // drawable as well.
        loadImage(
            ivIcon,
            networkData.cover,
            width,
            height,
            R.drawable.music_ic_placeholder,
            round
        )
    }
}
