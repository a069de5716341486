package com.dalrivio.veflow.ui.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrivio.common.download.DownloadStatue
import com.dalrivio.veflow.R
import com.dalrivio.veflow.bean.data.CategoryInfo
import com.dalrivio.veflow.widget.FrameView
import com.lannovo.helper.loadImage

/**
 * The mask shapes of the picture-in-picture's mask panel (and the subtitle's flower texts, [FlowerAdapter]):
 * cover, name, the selected one framed, a download mark until the file is there ("none", id "0",
 * shows the none icon).
 */
class MaskAdapter(list: List<CategoryInfo>) : BaseCategoryAdapter(R.layout.flow_item_category, list) {

    override fun convert(holder: BaseViewHolder, item: CategoryInfo) {
        val icon = holder.getView<ImageView>(R.id.ivIcon)
        if (item.networkData.id == "0") {
            loadImage(icon, R.drawable.flow_ic_none, round)
        } else {
            loadImage(icon, item.networkData.cover, round)
        }
        holder.setText(R.id.tvName, item.networkData.name)
        holder.getView<FrameView>(R.id.frame).isSelected = getLastChecked() == holder.layoutPosition
        val status = item.getDownStatue()
        holder.getView<View>(R.id.flLoading).visibility = if (status == DownloadStatue.DOWN_ING) View.VISIBLE else View.GONE
        holder.setGone(R.id.ivDown, status == DownloadStatue.DOWN_SUCCESS || status == DownloadStatue.DOWN_ING)
        holder.setGone(R.id.ivFailAgain, status != DownloadStatue.DOWN_FAIL)
        holder.setGone(R.id.ivAdjust, true)
    }
}
