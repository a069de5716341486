/*
 * Registers the play_like_item layout for LikeVideo models in a BRV adapter and makes each item's
 * ll_item view open PlayerActivity with that video's vod_id. invoke has to run before LikeVideo
 * items are bound, or the adapter has no layout for them. After starting the activity, the click
 * posts an empty string on the "finish" LiveEventBus channel.
 */
package com.lanrorex.lvd.ui.player.fragment

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lanrorex.lvd.bean.DetailsBean
import com.lanrorex.lvd.ui.player.PlayerActivity
import com.yslkjgs.azmzwtds.R
import com.drake.serialize.intent.putExtras
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf

/**
 * Binds the "like video" item of the adapter to a click listener that
 * launches [PlayerActivity] with the selected video id and notifies the
 * current activity to close itself via LiveEventBus.
 */
class LikeVideoSetup(
    private val fragment: PlayerFragment
) : Function2<BindingAdapter, RecyclerView, Unit> {
    override fun invoke(bindingAdapter: BindingAdapter, recyclerView: RecyclerView) {
        // BRV keeps layouts for interface models in interfacePool and for concrete classes in
        // typePool, so this reflection check picks the pool the adapter will search.
        if (Modifier.isInterface(DetailsBean.Likes.LikeVideo::class.java.modifiers)) {
            bindingAdapter.interfacePool[typeOf<DetailsBean.Likes.LikeVideo>()] = { R.layout.play_like_item }
        } else {
            bindingAdapter.typePool[typeOf<DetailsBean.Likes.LikeVideo>()] = { R.layout.play_like_item }
        }

        bindingAdapter.onClick(
            R.id.ll_item
        ) {
            val model = getModel<DetailsBean.Likes.LikeVideo>()
            val context = fragment.context
            val intent = if (context != null) {
                Intent(context, PlayerActivity::class.java).also {
                    it.putExtras(Pair("vodId", model.vod_id))
                }
            } else {
                Intent()
            }
            fragment.startActivity(intent)
            LiveEventBus.get<String>("finish")
                .post("")
        }
    }
}
