/*
 * Binds each backup draft to one list row: a cover image loaded from the draft's local folder,
 * labelled text fields, and a status area chosen by the upload status. The full convert resets the
 * three status views before picking the state, so a reused row does not keep an older state. The
 * payload convert only rewrites the progress text. refreshItem chooses between the two by calling
 * notifyItemChanged with or without a payload.
 */
package com.dalrivio.veflow.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lannovo.helper.loadImage
import com.dalrivio.common.utils.CommonUtils
import com.dalrivio.veflow.R
import com.dalrivio.veflow.bean.info.BackupInfo
import com.dalrivio.veflow.bean.type.UploadStatue
import com.dalrivio.veflow.utils.FlowUtils

/**
 * @Description  上传草稿列表适配器
 */
class UploadAdapter(list: MutableList<BackupInfo>) :
    BaseQuickAdapter<BackupInfo, BaseViewHolder>(R.layout.flow_item_upload, list) {

    /**
     * Corner radius in pixels, shared by the cover and the animated uploading icon.
     */
    private val round = CommonUtils.dip2px(4f)

    /**
     * Cover size passed to loadImage as a 64dp square, converted to pixels once per adapter.
     */
    private val width = CommonUtils.dip2px(64f)
    private val height = CommonUtils.dip2px(64f)

    override fun convert(holder: BaseViewHolder, item: BackupInfo) {

        //设置封面
        holder.getView<ImageView>(R.id.ivIcon).loadImage(
            item.draft.localpath + "/cover.jpg",
            width,
            height,
            R.drawable.flow_ic_placeholder,
            round
        )

        holder.setText(R.id.tvName, item.draft.name)
        holder.setText(R.id.tvAuthor, "${context.getString(R.string.flow_author)}：${item.draft.author}")
        holder.setText(R.id.tvSize, "${context.getString(R.string.flow_size)}：${item.size}")
        holder.setText(R.id.tvUpdateTime, "${context.getString(R.string.flow_update)}：${FlowUtils.longToDate(item.draft.updateTime)}")

        val ivStatue = holder.getView<ImageView>(R.id.ivStatue)
        val tvProgress = holder.getView<TextView>(R.id.tvProgress)
        val tvFailed = holder.getView<TextView>(R.id.tvFailed)

        // Holders are recycled, so a row that showed FAIL would otherwise keep its error text
        // visible after it turns WAIT or UPLOAD.
        tvProgress.visibility = View.GONE
        tvFailed.visibility = View.GONE
        ivStatue.visibility = View.VISIBLE

        when(item.uploadStatue){
            UploadStatue.WAIT -> ivStatue.loadImage(R.drawable.flow_ic_draft_upload_cancel)
            UploadStatue.UPLOAD -> {
                tvProgress.visibility = View.VISIBLE
                // Percentage of bytes sent: progress 512 of totalSize 2048 gives 512 * 100 / 2048
                // = 25, shown as "25.0%".
                tvProgress.text = String.format("%.1f%%", item.progress * 100f / item.totalSize)
                ivStatue.loadImage(R.drawable.common_animated, R.drawable.flow_ic_placeholder, round)
            }

            UploadStatue.FAIL -> {
                ivStatue.loadImage(R.drawable.flow_ic_draft_upload_fail)
                tvFailed.visibility = View.VISIBLE
                tvFailed.text = item.errorMsg
            }
            UploadStatue.FAIL_AGAIN -> ivStatue.loadImage(R.drawable.flow_ic_draft_upload_again)
            else -> {
                // Any other status shows no icon at all.
                ivStatue.visibility = View.GONE
            }
        }
    }

    /**
     * BaseQuickAdapter calls this instead of the full convert when notifyItemChanged carries a
     * payload. Only the progress text is updated and made visible, so the cover and the animated
     * icon are not reloaded.
     */
    override fun convert(holder: BaseViewHolder, item: BackupInfo, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        val progress = holder.getView<TextView>(R.id.tvProgress)
        progress.visibility = View.VISIBLE
        progress.text = String.format("%.1f%%", item.progress * 100f / item.totalSize)
    }

    fun refreshItem(info: BackupInfo){
        // Rows are matched by draft id. If no row matches, nothing is notified.
        val index = data.indexOfFirst { it.draft.id == info.draft.id }
        if(index > -1){
            // The progress checked is the stored row's, not the passed info's. Below 1, or when the
            // row is not uploading, the whole row is rebound; otherwise a payload update goes
            // through the partial convert.
            if(data[index].progress < 1 || data[index].uploadStatue != UploadStatue.UPLOAD){
                notifyItemChanged(index)
            }else{
                notifyItemChanged(index, 1)
            }
        }
    }
}
