/*
 * Binds CategoryInfo entries into rows that show a rounded cover and an overlay picked from each
 * entry's download status. A selected index kept in lastChecked is moved by setLastChecked, which
 * passes the old and new positions to refreshItem, and is read back by getCurrent. The refreshItem
 * overloads find a row by network id or by the CommonUtils.getKey value, so one row can be redrawn
 * without knowing its position.
 */
package com.dalrivio.veflow.ui.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lannovo.helper.loadImage
import com.lannovo.helper.loadImageCenterCrop
import com.dalrivio.common.download.DownloadStatue
import com.dalrivio.common.helper.refreshItem
import com.dalrivio.common.utils.CommonUtils
import com.dalrivio.common.widget.loading.LoadingView
import com.dalrivio.veflow.R
import com.dalrivio.veflow.bean.data.CategoryInfo

class ExampleDraftAdapter(list: MutableList<CategoryInfo>) :
    BaseQuickAdapter<CategoryInfo, BaseViewHolder>(R.layout.flow_item_example, list) {
    private val round = CommonUtils.dip2px(6f)
    /**
     * -1 means no selection, so getCurrent returns null until setLastChecked gets a valid index.
     */
    private var lastChecked = -1

    override fun convert(holder: BaseViewHolder, item: CategoryInfo) {
        loadImageCenterCrop(
            holder.getView(R.id.ivIcon),
            item.networkData.cover,
            R.drawable.flow_ic_placeholder,
            round
        )
        val ivFailAgain: ImageView = holder.getView(R.id.ivFailAgain)
        val loadingView: LoadingView = holder.getView(R.id.loading)
        val flLoading: FrameLayout = holder.getView(R.id.flLoading)
        loadImage(ivFailAgain, R.drawable.flow_ic_fail_again, round)
        // Every status sets both overlays because recycled holders keep the last item's
        // visibility: downloading shows only the loading frame, failure shows only the retry icon,
        // and success or none hide both.
        when (item.downStatue) {
            DownloadStatue.DOWN_ING -> {
                loadingView.setRound(round)
                flLoading.visibility = View.VISIBLE
                ivFailAgain.visibility = View.GONE
            }

            DownloadStatue.DOWN_FAIL -> {
                flLoading.visibility = View.GONE
                ivFailAgain.visibility = View.VISIBLE
            }

            DownloadStatue.DOWN_SUCCESS -> {
                flLoading.visibility = View.GONE
                ivFailAgain.visibility = View.GONE
            }

            DownloadStatue.DOWN_NONE -> {
                flLoading.visibility = View.GONE
                ivFailAgain.visibility = View.GONE
            }

            else -> {}
        }
    }

    /**
     * Does nothing when the index is unchanged; on the first real call the old index passed on is
     * -1.
     */
    fun setLastChecked(checked: Int) {
        if (lastChecked != checked) {
            val last = lastChecked
            lastChecked = checked
            refreshItem(this, last, lastChecked)
        }
    }

    fun getCurrent(): CategoryInfo? {
        return if (lastChecked >= 0 && lastChecked < data.size) {
            data[lastChecked]
        } else {
            null
        }
    }

    fun refreshItem(info: CategoryInfo) {
        // indexOfFirst gives -1 when no network id matches, and that -1 is passed on unchanged.
        refreshItem(this, data.indexOfFirst {
            it.networkData.id == info.networkData.id
        })
    }

    fun refreshItem(key: String) {
        refreshItem(this, data.indexOfFirst {
            CommonUtils.getKey(it.networkData.id, it.networkData.file) == key
        })
    }
}
