/*
 * Binds cloud draft rows with cover, title, ubid, duration and update time. Each row also gets a
 * download overlay chosen from the item's download status. Rows can be refreshed by cloud id or by
 * the download key built from ubid and url, which lets progress callbacks find their row.
 */
package com.dalrivio.veflow.ui.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lannovo.helper.loadImage
import com.dalrivio.common.download.DownloadStatue
import com.dalrivio.common.helper.refreshItem
import com.dalrivio.common.utils.CommonUtils
import com.dalrivio.common.widget.loading.LoadingView
import com.dalrivio.veflow.R
import com.dalrivio.veflow.bean.info.DraftCloudInfo

class CloudDraftAdapter(list: List<DraftCloudInfo>) :
    BaseQuickAdapter<DraftCloudInfo, BaseViewHolder>(R.layout.flow_item_cloud_draft, list) {

    /**
     * The cover is decoded at 64×64 dp with 4 dp rounded corners.
     */
    private val round = CommonUtils.dip2px(4f)
    private val width = CommonUtils.dip2px(64f)
    private val height = CommonUtils.dip2px(64f)

    override fun convert(holder: BaseViewHolder, item: DraftCloudInfo) {
        loadImage(
            holder.getView<ImageView>(R.id.ivIcon),
            item.cloudDraft.cover,
            width,
            height,
            R.drawable.flow_ic_placeholder,
            round
        )
        holder.setText(R.id.tvName, item.cloudDraft.title)
        holder.setText(
            R.id.tvNum,
            "ubid：${item.cloudDraft.ubid}"
        )
        holder.setText(
            R.id.tvDuration,
            "duration：${item.cloudDraft.duration}"
        )
        holder.setText(
            R.id.tvUpdateTime,
            "${context.getString(R.string.flow_update)}：${item.cloudDraft.updatetime}"
        )

        val ivFailAgain = holder.getView<ImageView>(R.id.ivFailAgain)
        val loading = holder.getView<LoadingView>(R.id.loading)
        val flLoading = holder.getView<FrameLayout>(R.id.flLoading)
        val ivDownload = holder.getView<ImageView>(R.id.ivDownload)
        val ivSuccess = holder.getView<ImageView>(R.id.ivSuccess)
        // Reset on every bind because holders are recycled; only the success state turns it back
        // on.
        ivSuccess.visibility = View.GONE
        loadImage(ivFailAgain, R.drawable.flow_ic_fail_again, round)
        val downStatue = item.getDownStatue()
        // The states are: downloading shows the spinner, failed shows download and retry, done
        // shows the success mark, and not downloaded shows the download icon. Any other status
        // changes nothing beyond the success reset above.
        when (downStatue) {
            DownloadStatue.DOWN_ING -> {
                loading.setRound(round)
                flLoading.visibility = View.VISIBLE
                ivDownload.visibility = View.GONE
                ivFailAgain.visibility = View.GONE
            }

            DownloadStatue.DOWN_FAIL -> {
                flLoading.visibility = View.GONE
                ivDownload.visibility = View.VISIBLE
                ivFailAgain.visibility = View.VISIBLE
            }

            DownloadStatue.DOWN_SUCCESS -> {
                flLoading.visibility = View.GONE
                ivSuccess.visibility = View.VISIBLE
                ivDownload.visibility = View.GONE
                ivFailAgain.visibility = View.GONE
            }

            DownloadStatue.DOWN_NONE -> {
                flLoading.visibility = View.GONE
                ivDownload.visibility = View.VISIBLE
                ivFailAgain.visibility = View.GONE
            }

            else -> {
            }
        }
    }

    /**
     * Finds the row by cloud draft id, not by object identity, so a fresh copy of the same draft
     * still matches.
     */
    fun refreshItem(info: DraftCloudInfo) {
        refreshItem(this, data.indexOfFirst {
            it.cloudDraft.id == info.cloudDraft.id
        })
    }

    /**
     * The key must be built by `CommonUtils.getKey` from ubid and url in the same way as the
     * caller's key, or no row matches.
     */
    fun refreshItem(key: String) {
        refreshItem(this, data.indexOfFirst {
            val s = CommonUtils.getKey(it.cloudDraft.ubid, it.url)
            s == key
        })
    }
}
