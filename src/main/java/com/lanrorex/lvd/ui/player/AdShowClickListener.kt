/*
 * Forwards a list item click to the details activity, always calling showAd with 1, whichever row
 * or position was clicked.
 */
package com.lanrorex.lvd.ui.player

import com.drake.brv.BindingAdapter

class AdShowClickListener(
    private val activity: DetailsActivity
) : (BindingAdapter.BindingViewHolder, Int) -> Unit {

    override fun invoke(viewHolder: BindingAdapter.BindingViewHolder, position: Int) {
        activity.showAd(1)
    }
}
