/*
 * Opens PlayerActivity for the tapped video, passing its vod_id under the "vodId" extra.
 */
package com.lanrorex.lvd.ui.classify

import android.app.Activity
import android.content.Intent
import com.drake.brv.BindingAdapter
import com.lanrorex.lvd.bean.ClassifyContent
import com.lanrorex.lvd.ui.player.PlayerActivity
import kotlin.jvm.internal.Lambda
import kotlin.Unit

class VideoClickOpenPlayerListener(
    private val activity: ClassifyActivity,
) : Lambda<Unit>(2), Function2<BindingAdapter.BindingViewHolder, Int, Unit> {
    override fun invoke(
        holder: BindingAdapter.BindingViewHolder,
        position: Int
    ) {
        val type = holder.getModel<ClassifyContent.Video>()
        activity.startActivity(
            Intent(activity, PlayerActivity::class.java).apply {
                putExtra("vodId", type.vod_id)
                // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
                // context that is not an Activity; the flag is added only in that case.
                if (activity !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }
        )
    }
}
