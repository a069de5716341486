package com.lanrorex.lvd.ui.dialog

import com.drake.brv.BindingAdapter

/** A chapter picked in the popup is read (and kept as the book's position); the popup closes. */
class ChapterClickHandler(private val popup: ChapterPopup) : (BindingAdapter.BindingViewHolder, Int) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, id: Int) {
        popup.dismiss()
        popup.reader.readChapter(holder.modelPosition)
    }
}
