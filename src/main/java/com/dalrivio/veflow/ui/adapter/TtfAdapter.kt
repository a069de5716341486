/*
 * Binds CategoryInfo entries into flow_item_ttf rows on top of BaseCategoryAdapter, which supplies
 * round and getLastChecked. Each row shows either a cover image or, for the entry whose network id
 * is "0", the name text. It also shows a frame marked selected when its position equals
 * getLastChecked(), and overlays chosen from the download status.
 */
package com.dalrivio.veflow.ui.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lannovo.helper.loadImage
import com.dalrivio.common.download.DownloadStatue
import com.dalrivio.common.utils.CommonUtils
import com.dalrivio.common.widget.loading.LoadingView
import com.dalrivio.veflow.R
import com.dalrivio.veflow.bean.data.CategoryInfo
import com.dalrivio.veflow.widget.FrameView

class TtfAdapter(list: MutableList<CategoryInfo>) :
    BaseCategoryAdapter(R.layout.flow_item_ttf, list) {
    private val width = CommonUtils.dip2px(80f)
    private val height = CommonUtils.dip2px(28f)

    override fun convert(holder: BaseViewHolder, item: CategoryInfo) {
        loadImage(
            holder.getView(R.id.ivIcon),
            item.networkData.cover,
            width, height,
            R.drawable.flow_ic_placeholder, round
        )

        // The cover is loaded before this check, so for id "0" it is fetched even though ivIcon is
        // then hidden.
        if (item.networkData.id == "0") {
            holder.setGone(R.id.ivIcon, true)
            holder.setGone(R.id.tvName, false)
        } else {
            holder.setGone(R.id.ivIcon, false)
            holder.setGone(R.id.tvName, true)
        }
        val frameView = holder.getView<FrameView>(R.id.frame)
        frameView.isSelected = getLastChecked() == holder.layoutPosition//选择状态

        val ivFailAgain: ImageView = holder.getView(R.id.ivFailAgain)//下载失败，重新下载
        val loadingView: LoadingView = holder.getView(R.id.loading)//下载进度
        val flLoading: FrameLayout = holder.getView(R.id.flLoading)//下载loading
        val ivDown: ImageView = holder.getView(R.id.ivDown)//未下载

        loadImage(ivFailAgain, R.drawable.flow_ic_fail_again, round)
        // DOWN_ING shows only the loading frame; DOWN_FAIL shows the not-downloaded and retry
        // icons together; DOWN_SUCCESS hides all three; DOWN_NONE shows only the not-downloaded
        // icon. Setting all three in each case clears what a recycled holder left.
        when (item.downStatue) {
            DownloadStatue.DOWN_ING -> {
                loadingView.setRound(round)
                flLoading.visibility = View.VISIBLE
                ivDown.visibility = View.GONE
                ivFailAgain.visibility = View.GONE
            }

            DownloadStatue.DOWN_FAIL -> {
                flLoading.visibility = View.GONE
                ivDown.visibility = View.VISIBLE
                ivFailAgain.visibility = View.VISIBLE
            }

            DownloadStatue.DOWN_SUCCESS -> {
                flLoading.visibility = View.GONE
                ivDown.visibility = View.GONE
                ivFailAgain.visibility = View.GONE
            }

            DownloadStatue.DOWN_NONE -> {
                flLoading.visibility = View.GONE
                ivDown.visibility = View.VISIBLE
                ivFailAgain.visibility = View.GONE
            }

            else -> {}
        }
    }
}
