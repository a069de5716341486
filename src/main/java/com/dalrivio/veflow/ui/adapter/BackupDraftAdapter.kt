/*
 * Binds backup draft rows in a list. Each row shows the cover read from the draft's folder, its
 * name, author, size and formatted update time, and a selection checkbox. It also shows a cloud
 * badge when the draft has a cloud id.
 */
package com.dalrivio.veflow.ui.adapter

import android.widget.CheckBox
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lannovo.helper.loadImage
import com.dalrivio.common.utils.CommonUtils
import com.dalrivio.veflow.R
import com.dalrivio.veflow.bean.info.BackupInfo
import com.dalrivio.veflow.utils.FlowUtils

class BackupDraftAdapter(list: List<BackupInfo>) :
    BaseQuickAdapter<BackupInfo, BaseViewHolder>(R.layout.flow_item_backup, list) {

    /**
     * The cover is decoded at a fixed 64×64 dp with 4 dp rounded corners, converted to pixels once
     * per adapter.
     */
    private val round = CommonUtils.dip2px(4f)
    private val width = CommonUtils.dip2px(64f)
    private val height = CommonUtils.dip2px(64f)

    override fun convert(holder: BaseViewHolder, item: BackupInfo) {
        loadImage(
            holder.getView<ImageView>(R.id.ivIcon),
            item.draft.localpath + "/cover.jpg",
            width,
            height,
            R.drawable.flow_ic_placeholder,
            round
        )
        holder.setText(R.id.tvName, item.draft.name)
        holder.setText(
            R.id.tvAuthor,
            "${context.getString(R.string.flow_author)}：${item.draft.author}"
        )
        holder.setText(
            R.id.tvSize,
            "${context.getString(R.string.flow_size)}：${item.size}"
        )
        holder.setText(
            R.id.tvUpdateTime,
            "${context.getString(R.string.flow_update)}：${FlowUtils.longToDate(item.draft.updateTime)}"
        )

        holder.getView<CheckBox>(R.id.cbSelected).apply {
            // A row can be ticked only when `isCancelCloud` is true, but a ticked state is still
            // shown on a disabled box.
            isEnabled = item.draft.isCancelCloud
            isChecked = item.isSelected
        }
        // The badge depends only on `cloudId` being non-null; an empty id still shows it.
        holder.setVisible(R.id.ivBackup, item.draft.cloudId != null)
    }
}
