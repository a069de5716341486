/*
 * Binds each chapter row of the chapter popup, highlighting the current chapter and sending
 * item_chapter clicks to ChapterClickHandler.
 */
package com.lanrorex.lvd.ui.dialog

import com.drake.brv.BindingAdapter
import com.lanrorex.lvd.databinding.ChapterPopupItemBinding
import com.yslkjgs.azmzwtds.R

class ChapterPopupBinder(
    private val adapter: BindingAdapter,
    private val popup: ChapterPopup,
) : (BindingAdapter.BindingViewHolder) -> Unit {
    override fun invoke(item: BindingAdapter.BindingViewHolder) {
        val bind = item.getBinding<ChapterPopupItemBinding>()
        // Selected state is recomputed on every bind, so recycled rows lose stale highlights.
        bind.tvChapter.isSelected =
            popup.data.chapterPos == item.modelPosition
        adapter.onClick(R.id.item_chapter, ChapterClickHandler(popup))
    }
}
