/*
 * Scrolls a list to a position. A LinearLayoutManager puts the item at the top with zero offset;
 * other layout managers fall back to RecyclerView.scrollToPosition.
 */
package utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

object ScrollUtils {

    /** 滚动使 [position] 项位于列表开头。 */
    @JvmStatic
    fun scrollToPosition(recyclerView: RecyclerView, position: Int) {
        val manager = recyclerView.layoutManager
        if (manager is LinearLayoutManager) manager.scrollToPositionWithOffset(position, 0)
        else recyclerView.scrollToPosition(position)
    }
}
