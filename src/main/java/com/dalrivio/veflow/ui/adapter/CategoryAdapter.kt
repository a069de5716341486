/*
 * Binds category items for horizontal or vertical lists. It picks the layout and the default
 * selection from `CategoryConfig`. The cover comes from the item's network data, and a download
 * status drives the loading, download and retry overlays. The selection frame and adjust icon come
 * from the checked position kept in `BaseCategoryAdapter`.
 */
package com.dalrivio.veflow.ui.adapter

import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lannovo.helper.loadGif
import com.lannovo.helper.loadImage
import com.dalrivio.common.download.DownloadStatue
import com.dalrivio.common.utils.CommonUtils
import com.dalrivio.common.widget.loading.LoadingView
import com.dalrivio.veflow.R
import com.dalrivio.veflow.bean.config.CategoryConfig
import com.dalrivio.veflow.bean.data.CategoryInfo
import com.dalrivio.veflow.widget.FrameView
import java.util.Locale

class CategoryAdapter(list: List<CategoryInfo>, var config: CategoryConfig) :
    BaseCategoryAdapter(
        if (config.spanCount > 0) R.layout.flow_item_category_vertical else R.layout.flow_item_category,
        list,
        if (config.isNone) 0 else -1
    ) {


    /**
     * Covers are decoded at 48×54 dp.
     */
    private val width = CommonUtils.dip2px(48f)
    private val height = CommonUtils.dip2px(54f)

    override fun convert(holder: BaseViewHolder, item: CategoryInfo) {
        // Id "0" marks the "none" entry, which has no cover; for other items a non-empty `cover2`
        // wins over `cover`.
        val cover = if (item.networkData.id == "0")
            null
        else if (TextUtils.isEmpty(item.networkData.cover2))
            item.networkData.cover
        else
            item.networkData.cover2

        if (item.networkData.id == "0") {
            loadImage(
                holder.getView<ImageView>(R.id.ivIcon),
                R.drawable.flow_ic_none,
                R.drawable.flow_ic_placeholder,
                round
            )
        } else if (!config.isGif) {
            if (!TextUtils.isEmpty(cover)) {
                // The check is a case-insensitive substring test, so both "a.GIF" and
                // "x.gif?size=1" go to `loadGif`.
                if (cover!!.lowercase(Locale.ROOT).contains(".gif")) {
                    loadGif(
                        holder.getView<ImageView>(R.id.ivIcon),
                        cover,
                        width,
                        height,
                        R.drawable.flow_ic_placeholder,
                        round
                    )
                } else {
                    loadImage(
                        holder.getView<ImageView>(R.id.ivIcon),
                        cover,
                        width,
                        height,
                        R.drawable.flow_ic_placeholder,
                        round
                    )
                }
            } else {
                // An empty or null cover is still passed to `loadImage`, with the placeholder as
                // fallback.
                loadImage(
                    holder.getView<ImageView>(R.id.ivIcon),
                    cover,
                    width,
                    height,
                    R.drawable.flow_ic_placeholder,
                    round
                )
            }
        } else {
            loadGif(
                holder.getView<ImageView>(R.id.ivIcon),
                cover,
                width,
                height,
                R.drawable.flow_ic_placeholder,
                round
            )
        }
        holder.setText(R.id.tvName, item.networkData.name)
        // The frame is drawn selected when this row's position equals the base adapter's checked
        // position.
        holder.getView<FrameView>(R.id.frame).isSelected = getLastChecked() == holder.layoutPosition

        val ivFailAgain = holder.getView<ImageView>(R.id.ivFailAgain)
        val loading = holder.getView<LoadingView>(R.id.loading)
        val flLoading = holder.getView<FrameLayout>(R.id.flLoading)
        val ivDown = holder.getView<ImageView>(R.id.ivDown)
        // The retry image is loaded on every bind; whether it shows depends on the status below.
        loadImage(ivFailAgain, R.drawable.flow_ic_fail_again, round)
        val downStatue = item.getDownStatue()
        // Each state sets all three overlays so that a recycled row keeps none from a previous
        // item. The states are: downloading shows only the spinner, failed shows download and
        // retry, done hides all, and not downloaded shows only the download icon. Any other status
        // leaves the views as they were.
        when (downStatue) {
            DownloadStatue.DOWN_ING -> {
                loading.setRound(round)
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

            else -> {
            }
        }


        // `hideName` hides the name on every row.
        holder.setGone(R.id.tvName, config.hideName)
        if (config.hideAdjust) {
            holder.setGone(R.id.ivAdjust, true)
        } else {
            // The adjust icon appears only on the checked row unless `hideAdjust` turns it off
            // everywhere.
            holder.setGone(R.id.ivAdjust, holder.layoutPosition != getLastChecked())
        }
    }
}
