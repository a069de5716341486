/*
 * Click handler that posts true to the player model's changeData signal and ignores which holder
 * and position were clicked.
 */
package com.lanrorex.lvd.ui.player.fragment

import com.drake.brv.BindingAdapter

internal class ChangeDataClickListener(private val fragment: PlayerFragment) :
    Function2<BindingAdapter.BindingViewHolder, Int, Unit> {
    override fun invoke(p1: BindingAdapter.BindingViewHolder, p2: Int) {
        fragment.playModel.changeData.postValue(true)
    }

}
