/*
 * Opens the player screen for a tapped list item and passes the item's vod_id under the key
 * "vodId". An instance is used as the adapter's click callback, which calls it with the holder and
 * position.
 */
package com.lanrorex.lvd.ui.classify

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.drake.brv.BindingAdapter
import com.lanrorex.lvd.bean.Morevod
import com.lanrorex.lvd.ui.player.PlayerActivity
import com.drake.serialize.intent.putExtras

class MoreVodClickListener(
    private val activity: MoreActivity
): (BindingAdapter.BindingViewHolder, Int) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, position: Int) {
        // The item is read from the holder's bound model, so the position argument is not used.
        val data = holder.getModel<Morevod>()
        val context: Context = activity
        val pairs = arrayOf<Pair<String, Any?>>("vodId" to data.vod_id)
        val intent = Intent(context, PlayerActivity::class.java)
        if (pairs.isNotEmpty()) {
            intent.putExtras(*pairs)
        }
        // Starting from a non-activity context requires a new task
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
