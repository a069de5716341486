package com.dalrivio.veflow.ui.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lannovo.helper.loadImage
import com.dalrivio.common.download.DownloadStatue
import com.dalrivio.veflow.R
import com.dalrivio.veflow.bean.data.CategoryInfo
import com.dalrivio.veflow.widget.FrameView

/**
 * The flower texts: "none" first, then each style's cover with its download mark.
 */
class FlowerAdapter(list: List<CategoryInfo>) : BaseCategoryAdapter(R.layout.flow_item_category, list) {

    override fun convert(holder: BaseViewHolder, item: CategoryInfo) {
        val icon = holder.getView<ImageView>(R.id.ivIcon)
        if (item.networkData.id == "0") {
            loadImage(icon, R.drawable.flow_ic_none, round)
        } else {
            loadImage(icon, item.networkData.cover, round)
        }
        holder.setText(R.id.tvName, item.networkData.name)
        holder.getView<FrameView>(R.id.frame).isSelected = getLastChecked() == holder.layoutPosition
        holder.setGone(R.id.ivAdjust, true)
        holder.getView<View>(R.id.ivDown).visibility =
            if (item.downStatue == DownloadStatue.DOWN_SUCCESS) View.GONE else View.VISIBLE
        holder.getView<View>(R.id.flLoading).visibility =
            if (item.downStatue == DownloadStatue.DOWN_ING) View.VISIBLE else View.GONE
    }
}
