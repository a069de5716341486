/*
 * Calls the details activity's feedBack on any list item click, ignoring the clicked holder and
 * position.
 */
package com.lanrorex.lvd.ui.player

import com.drake.brv.BindingAdapter

class FeedbackClickListener(
    private val activity: DetailsActivity
) : (BindingAdapter.BindingViewHolder, Int) -> Unit {

    override fun invoke(viewHolder: BindingAdapter.BindingViewHolder, position: Int) {
        activity.feedBack()
    }
}
