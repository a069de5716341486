/*
 * Binds saved Draft entries into rows in one of two modes switched by mMultipleChoice. Normal mode
 * shows the cover, update time, name and a backup badge; multiple-choice mode hides those and
 * shows a choice marker for drafts held in multipleChoiceList. addChoice toggles a draft in that
 * list, getMultipleList exposes it, and a mode switch empties it.
 */
package com.dalrivio.veflow.ui.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lannovo.helper.loadImage
import com.lannovo.helper.loadImageCenterCrop
import com.dalrivio.common.utils.CommonUtils
import com.dalrivio.veflow.R
import com.dalrivio.veflow.db.entity.Draft
import com.dalrivio.veflow.utils.FlowUtils
import java.io.File

class ProjectDraftAdapter(list: MutableList<Draft>) :
    BaseQuickAdapter<Draft, BaseViewHolder>(R.layout.flow_item_draft, list) {
    private val round = CommonUtils.dip2px(6f)
    /**
     * Switching mode clears the selection and redraws all rows; the false initializer sets the
     * field directly, so the setter does not run before multipleChoiceList exists.
     */
    var mMultipleChoice = false
        set(value) {
            field = value
            multipleChoiceList.clear()
            notifyDataSetChanged()
        }
    private val multipleChoiceList = mutableListOf<Draft>()

    override fun convert(holder: BaseViewHolder, item: Draft) {
        //封面
        loadImageCenterCrop(
            holder.getView(R.id.ivIcon),
            File(item.localpath, "cover.jpg").canonicalPath,
            R.drawable.flow_ic_placeholder, round
        )
        holder.setGone(R.id.tvTime, mMultipleChoice)
        holder.setGone(R.id.tvName, mMultipleChoice)
        holder.setGone(R.id.ivMore, mMultipleChoice)
        holder.setGone(R.id.ivBackup, mMultipleChoice)
        holder.setGone(R.id.btnChoice, !mMultipleChoice)
        if (mMultipleChoice) {
            // setVisible switches the marker between visible and invisible, so it keeps its space
            // in unchosen rows.
            holder.setVisible(R.id.btnChoice, multipleChoiceList.contains(item))
        } else {
            holder.setText(
                R.id.tvTime,
                getUpdateTime(context, item.updateTime)
            )
            holder.setText(R.id.tvName, item.name)
            val ivBackup = holder.getView<ImageView>(R.id.ivBackup)//备份状态
            if (item.cloudId == null) {
                ivBackup.visibility = View.GONE
            } else {
                ivBackup.visibility = View.VISIBLE
                // A badge appears only once a cloudId exists; isCancelCloud picks the upload icon
                // instead of the success icon.
                if (item.isCancelCloud) {
                    loadImage(ivBackup, R.drawable.flow_ic_draft_backup_upload)
                } else {
                    loadImage(ivBackup, R.drawable.flow_ic_draft_success)
                }
            }
        }
    }

    fun addChoice(draft: Draft) {
        // Toggles membership using Draft equality, then redraws every row.
        if (multipleChoiceList.contains(draft)) {
            multipleChoiceList.remove(draft)
        } else {
            multipleChoiceList.add(draft)
        }
        notifyDataSetChanged()
    }

    fun getMultipleList(): List<Draft> {
        // Returns the live list, which later addChoice calls or a mode switch will change.
        return multipleChoiceList
    }

    private fun getUpdateTime(context: Context, time: Long): String {
        val distance = System.currentTimeMillis() - time
        // Within 5 hours (18,000,000 ms) and with a nonzero time: 9,000,000 ms gives hour 2 and
        // the hour string, 90,000 ms gives 1 minute, and under 60 s, or a future time with
        // negative distance, gives the now string. Otherwise, including time 0, the full date is
        // shown.
        if (distance <= 1000 * 60 * 60 * 5 && time != 0L) {
            val second = distance / 1000
            val minutes = second / 60
            val hour = minutes / 60
            val intMinutes = (minutes % 60).toInt()
            val intHour = (hour).toInt()
            if (intHour > 0) {
                return context.getString(R.string.flow_update_time_hour, intHour)
            }
            if (intMinutes >= 1) {
                return context.getString(R.string.flow_update_time_seconds, intMinutes)
            }
            return context.getString(R.string.flow_update_time_now)
        } else {
            return context.getString(
                R.string.flow_update_time,
                FlowUtils.longToDate(time)
            )
        }
    }
}
