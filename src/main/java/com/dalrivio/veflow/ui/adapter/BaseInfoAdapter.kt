/*
 * Binds a grid of named items with an icon and a selection frame, generic over any `BaseInfo`. One
 * checked position is kept, starting at -1 for none. Both setters pass the old and new position to
 * `refreshItem`, and binding compares each holder's position with it to draw the frame.
 */
package com.dalrivio.veflow.ui.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lannovo.helper.loadImage
import com.dalrivio.common.helper.refreshItem
import com.dalrivio.common.utils.CommonUtils
import com.dalrivio.veflow.R
import com.dalrivio.veflow.bean.data.BaseInfo
import com.dalrivio.veflow.widget.FrameView

class BaseInfoAdapter<T : BaseInfo>(list: List<T>) :
    BaseQuickAdapter<T, BaseViewHolder>(R.layout.flow_item_baseinfo, list) {

    private val mRound = CommonUtils.dip2px(4f)
    private var lastChecked = -1

    override fun convert(holder: BaseViewHolder, item: T) {
        holder.getView<ImageView>(R.id.ivIcon).apply {
            // The icon has three cases. A non-zero `markCoverId` is loaded as a resource first,
            // ignoring `markCover`. A `markCover` of "0" hides the icon. Any other value is loaded
            // as a path or URL.
            if (item.markCoverId != 0) {
                visibility = View.VISIBLE
                loadImage(this, item.markCoverId, R.drawable.flow_ic_placeholder, mRound)
            } else if ("0" == item.markCover) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                loadImage(this, item.markCover, R.drawable.flow_ic_placeholder, mRound)
            }
        }
        holder.getView<FrameView>(R.id.frame).apply {
            // Selection is by adapter position, so it must be reset if the list is reordered.
            isSelected = lastChecked == holder.layoutPosition
        }
        holder.setText(R.id.tvName, item.markName)
    }

    fun setLastChecked(checked: Int) {
        val lastPos = lastChecked
        // Reselecting the current position does nothing.
        if (lastPos == checked) return
        lastChecked = checked
        refreshItem(this, lastPos, lastChecked)
    }

    fun setLastChecked(id: String?) {
        val lastPos = lastChecked
        // An id not in the list, or a null id, gives -1 and clears the selection.
        lastChecked = data.indexOfFirst {
            it.markId == id
        }
        refreshItem(this, lastPos, lastChecked)
    }
}
