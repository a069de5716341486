package com.lanrorex.lvd.ui.home

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.serialize.intent.openActivity
import com.lanrorex.lvd.bean.Vertical
import com.lanrorex.lvd.bean.VerticalLand
import com.lanrorex.lvd.ui.player.PlayerActivity
import com.yslkjgs.azmzwtds.R

/**
 * Gives a created home row (land, vertical or ver-land) the list its videos go into; HomeItemBinder
 * hands it the row's videos. A video's click opens the player with its vod_id.
 */
class HomeRowSetup(private val fragment: TypeFragment) : (BindingAdapter.BindingViewHolder, Int) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, viewType: Int) {
        val itemLayout = when (viewType) {
            R.layout.binder_land_item -> R.layout.land_item
            R.layout.binder_vertical_item -> R.layout.vertical_item
            R.layout.binder_ver_land_item -> R.layout.vertical_land_item
            else -> return
        }
        holder.findView<RecyclerView>(R.id.rec_home_item).linear(RecyclerView.HORIZONTAL).setup {
            addType<Vertical>(itemLayout)
            addType<VerticalLand>(itemLayout)
            val open: BindingAdapter.BindingViewHolder.(Int) -> Unit = {
                val vodId = (model as? Vertical)?.vod_id ?: getModel<VerticalLand>().vod_id
                fragment.openActivity<PlayerActivity>("vodId" to vodId)
            }
            onClick(R.id.land_video, open)
            onClick(R.id.item, open)
        }
    }
}
