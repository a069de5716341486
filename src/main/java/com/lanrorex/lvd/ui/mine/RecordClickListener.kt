package com.lanrorex.lvd.ui.mine

import android.content.Intent
import com.drake.brv.BindingAdapter
import com.drake.serialize.intent.putExtras
import com.lanrorex.lvd.bean.VideoRecordBean
import com.lanrorex.lvd.ui.player.PlayerActivity

/** A watch record of the mine tab: opens the player on the record's video. */
class RecordClickListener(
    private val fragment: MineFragment
) : (BindingAdapter.BindingViewHolder, Int) -> Unit {

    override fun invoke(holder: BindingAdapter.BindingViewHolder, viewId: Int) {
        val record = holder.getModel<VideoRecordBean>()
        val intent = Intent(fragment.requireContext(), PlayerActivity::class.java)
        intent.putExtras("vodId" to record.videoId)
        fragment.startActivity(intent)
    }
}
