/*
 * Click handler for the details title item that flips the fragment's isCollect flag, deletes or
 * saves the collect record to match, and shows the new state on the small collect view.
 */
package com.lanrorex.lvd.ui.player.fragment

import com.drake.brv.BindingAdapter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lanrorex.lvd.databinding.DeatilsTitleItemBinding
import com.yslkjgs.azmzwtds.R
import app.collect.CollectRepository

/**
 * Toggles whether the current video is collected.
 */
internal class CollectToggleClickListener(private val fragment: PlayerFragment) :
    Function2<BindingAdapter.BindingViewHolder, Int, Unit> {

    override fun invoke(p1: BindingAdapter.BindingViewHolder, p2: Int) {
        // Other item types are ignored, because the binding fetched below is only valid for this
        // layout.
        if (p1.itemViewType == R.layout.deatils_title_item) {
            val viewBinding = p1.getBinding<DeatilsTitleItemBinding>()
            fragment.run {
                if (isCollect) {
                    CollectRepository.deleteCollect(playModel.collectBean.videoId)
                    isCollect = false
                } else {
                    // Creation time is stored in whole seconds, e.g. 12345 ms becomes 12.
                    val currentTimeMillis = System.currentTimeMillis() / 1000
                    playModel.collectBean.createTime = currentTimeMillis.toInt()
                    CollectRepository.saveCollect(playModel.collectBean)
                    isCollect = true
                }
                // Posts 2 on the "record" channel after either branch, so listeners hear about
                // removals as well as additions.
                LiveEventBus.get<Int>("record").post(2)
                viewBinding.smallCollect.isSelected = isCollect
            }
        }
    }

}
