/*
 * Bind hook that sets up the nested grid list inside a play_like_binder item, and leaves every
 * other item type alone.
 */
package com.lanrorex.lvd.ui.player.fragment

import com.drake.brv.BindingAdapter
import com.lanrorex.lvd.databinding.PlayLikeBinderBinding
import com.yslkjgs.azmzwtds.R
import app.recycler.setHoverGrid
import com.drake.brv.utils.divider
import com.drake.brv.utils.setup

/**
 * Sets up the grid list inside the play_like_binder item.
 */
internal class PlayLikeBinderSetup(private val fragment: PlayerFragment) : Function2<BindingAdapter.BindingViewHolder, Int, Unit> {
    override fun invoke(p1: BindingAdapter.BindingViewHolder, p2: Int) {
        if (p1.itemViewType == R.layout.play_like_binder) {
            // The binding is only fetched after the view type check, since it belongs to this
            // layout alone.
            val b = p1.getBinding<PlayLikeBinderBinding>()
            b.recyclerPlayLike.run {
                // The grid has three columns, GridDividerDecor sets the spacing, and
                // LikeVideoSetup, given the fragment, sets up the nested adapter.
                setHoverGrid(3)
                divider(GridDividerDecor)
                setup(LikeVideoSetup(fragment))
            }
        }
    }

}
