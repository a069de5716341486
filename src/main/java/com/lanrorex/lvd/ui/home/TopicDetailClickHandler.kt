package com.lanrorex.lvd.ui.home

import android.content.Intent
import com.drake.brv.BindingAdapter
import com.lanrorex.lvd.bean.TopicDetail
import com.lanrorex.lvd.ui.player.PlayerActivity

/** A video of a schedule day opens the player with its vodId. */
class TopicDetailClickHandler(private val fragment: SchedulingChildFragment) : (BindingAdapter.BindingViewHolder, Int) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, id: Int) {
        fragment.startActivity(
            Intent(fragment.requireContext(), PlayerActivity::class.java)
                .putExtra("vodId", holder.getModel<TopicDetail>().vod_id)
        )
    }
}
