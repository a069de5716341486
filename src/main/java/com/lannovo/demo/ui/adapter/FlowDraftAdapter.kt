/*
 * Binds each Draft to an item_draft_flow row with four parts: a cover image read from the draft's
 * local folder, a relative update time, the name and a cloud backup icon. convert runs for each
 * bound row and calls getUpdateTime to turn the stored timestamp into one of four localized
 * strings.
 */
package com.lannovo.demo.ui.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvalin.kapic.R
import com.lannovo.helper.loadImage
import com.lannovo.helper.loadImageCenterCrop
import com.dalrivio.common.utils.CommonUtils
import com.dalrivio.veflow.db.entity.Draft
import com.dalrivio.veflow.utils.FlowUtils
import java.io.File

class FlowDraftAdapter(list: MutableList<Draft>) : BaseQuickAdapter<Draft, BaseViewHolder>(
    R.layout.item_draft_flow, list
) {

    /**
     * Corner radius for the cover: 6 passed through CommonUtils.dip2px, computed once per adapter
     * instance.
     */
    private val round = CommonUtils.dip2px( 6f)

    override fun convert(holder: BaseViewHolder, item: Draft) {
        val ivCover: ImageView = holder.getView(com.dalrivio.engine.R.id.ivIcon)
        // The cover is expected as cover.jpg inside the draft's localpath folder.
        loadImageCenterCrop(ivCover, File(item.localpath, "cover.jpg").canonicalPath, R.drawable.flow_ic_placeholder, round)
        holder.setText(R.id.tvTime, getUpdateTime(context, item.updateTime))
        holder.setText(R.id.tvName, item.name)
        val ivBackup: ImageView = holder.getView(R.id.ivBackup)
        // Without a cloudId the backup icon is hidden. With one, isCancelCloud picks the upload
        // icon and otherwise the success icon is shown.
        if (item.cloudId == null) {
            ivBackup.visibility = View.GONE
        } else {
            ivBackup.visibility = View.VISIBLE
            if (item.isCancelCloud) {
                loadImage(ivBackup, R.drawable.flow_ic_draft_backup_upload)
            } else {
                loadImage(ivBackup, R.drawable.flow_ic_draft_success)
            }
        }
    }

    private fun getUpdateTime(context: Context, time: Long): String {
        val diff = System.currentTimeMillis() - time
        // older than 5 hours (or unknown): show the full date
        if (diff > 5 * 60 * 60 * 1000 || time == 0L) {
            return context.getString(R.string.flow_update_time, FlowUtils.longToDate(time))
        }
        val detaTime = diff / 1000
        // seconds holds whole minutes modulo 60. At a diff of 150 s, detaTime is 150 and seconds
        // is 2, giving the seconds string with 2. At 45 s it is 0, giving the now string. At 90
        // min, hours is 1, giving the hour string.
        val seconds = (detaTime / 60 % 60).toInt()
        val totalMinutes = detaTime / 60
        val hours = (totalMinutes / 60).toInt()
        return if (hours > 0) {
            context.getString(R.string.flow_update_time_hour, hours)
        } else if (seconds >= 1) {
            context.getString(
                R.string.flow_update_time_seconds, seconds
            )
        } else {
            context.getString(R.string.flow_update_time_now)
        }
    }

}
