/*
 * Serves as a list item for the BRV BindingAdapter that, besides its category data, can carry an
 * ad object to show in the row's ad_container. The attach and detach callbacks track whether the
 * row is on screen, and onBind checks that flag after a delay so an ad is only shown in a row that
 * is still attached.
 */
package com.lanrorex.lvd.bean

import android.widget.FrameLayout
import com.drake.brv.BindingAdapter
import com.yslkjgs.azmzwtds.R
import com.drake.brv.item.ItemAttached
import com.drake.brv.item.ItemBind
import app.ads.AdConfig
import app.ads.AdController

data class VerLand(
    var ad: Any? = null,
    val head_land: HeadLand? = null,
    val page: Int = 0,
    val type_id: Int = 0,
    val type_id_1: Int = 0,
    val is_head: Boolean = false,
    val type_name: String = "",
    val area_name: String = "",
    val class_name: String = "",
    val icon: String = "",
    val vertical_lands: List<VerticalLand> = mutableListOf()
) : ItemBind, ItemAttached {
    /**
     * Set by the attach and detach callbacks and read by the delayed task in onBind; it lives on
     * the data item, not on the view holder.
     */
    private var itemVisible = false

    override fun onBind(vh: BindingAdapter.BindingViewHolder) {
        // Waits 500 ms after binding; if the row has been detached by then, or no ad is set,
        // nothing is shown.
        vh.itemView.postDelayed({
            if (!itemVisible) {
                return@postDelayed
            }
            // Local copy so the null check and the later cast both use the same value, even if ad
            // is reassigned in between.
            val ad = ad
            if (ad == null) {
                return@postDelayed
            }
            val nativeId = AdConfig.nativeId
            val container = vh.findView<FrameLayout>(R.id.ad_container)
            (ad as AdController).showFeed(nativeId, container)
        }, 500)
    }

    override fun onViewAttachedToWindow(holder: BindingAdapter.BindingViewHolder) {
        itemVisible = true
    }

    override fun onViewDetachedFromWindow(holder: BindingAdapter.BindingViewHolder) {
        itemVisible = false
    }
}
