/*
 * Opens the player for a tapped video row and passes the row's vod_id as the vodId extra.
 */
package com.lanrorex.lvd.ui.classify

import android.content.Intent
import com.drake.brv.BindingAdapter
import com.lanrorex.lvd.bean.ClassifyContent
import com.lanrorex.lvd.ui.player.PlayerActivity
import com.drake.serialize.intent.putExtras

class VideoClickHandler(private val fragment: ClassifyFragment) : (BindingAdapter.BindingViewHolder, Int) -> Unit {
    override fun invoke(p1: BindingAdapter.BindingViewHolder, p2: Int) {
        with(p1) {
            val item = getModel<ClassifyContent.Video>()
            val params = arrayOf<Pair<String, Any?>>("vodId" to item.vod_id)
            val context = fragment.context
            // A fragment without a context gets a bare Intent instead of one that targets
            // PlayerActivity.
            val intent = if (context != null) {
                Intent(context, PlayerActivity::class.java).also {
                    // Here params always holds exactly one pair, the vodId.
                    if (params.isNotEmpty()) {
                        it.putExtras(*params)
                    }
                }
            } else {
                Intent()
            }
            fragment.startActivity(intent)
        }
    }
}
