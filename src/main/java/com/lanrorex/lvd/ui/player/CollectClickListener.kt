/*
 * Toggles whether the current video is collected when the title row is clicked. The repository,
 * the activity's isCollect flag and the small collect icon are kept in step.
 */
package com.lanrorex.lvd.ui.player

import com.drake.brv.BindingAdapter
import com.lanrorex.lvd.databinding.DeatilsTitleItemBinding
import com.yslkjgs.azmzwtds.R
import app.collect.CollectRepository

class CollectClickListener(
    private val activity: PlayerActivity
) : (BindingAdapter.BindingViewHolder, Int) -> Unit {

    override fun invoke(viewHolder: BindingAdapter.BindingViewHolder, position: Int) {
        // Clicks on any other row type are ignored.
        if (viewHolder.itemViewType == R.layout.deatils_title_item) {

            val binding = viewHolder.getBinding<DeatilsTitleItemBinding>()

            if (activity.isCollect) {
                CollectRepository.deleteCollect(activity.playModel.collectBean.videoId)
                activity.isCollect = false
            } else {
                // Stores the collect time in whole seconds, for example 12345678 ms becomes 12345.
                activity.playModel.collectBean.createTime = (System.currentTimeMillis() / 1000).toInt()
                CollectRepository.saveCollect(activity.playModel.collectBean)
                activity.isCollect = true
            }

            // After either branch, the icon's selected state mirrors the flag.
            binding.smallCollect.isSelected = activity.isCollect
        }
    }
}
