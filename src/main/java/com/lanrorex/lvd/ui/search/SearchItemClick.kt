package com.lanrorex.lvd.ui.search

import android.content.Intent
import com.drake.brv.BindingAdapter
import com.lanrorex.lvd.bean.SearchBean
import com.lanrorex.lvd.ui.player.PlayerActivity

/** Opens the player for the tapped result, its id under the "vodId" extra. */
class SearchItemClick(private val fragment: SearchFragment) : (BindingAdapter.BindingViewHolder, Int) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, viewId: Int) {
        val data = holder.getModel<SearchBean.SearchData>()
        fragment.startActivity(Intent(fragment.requireContext(), PlayerActivity::class.java).putExtra("vodId", data.vod_id))
    }
}
