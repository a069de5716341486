/*
 * Click handler that shows the introduction popup on the fragment's activity, built from the play
 * model's current detail; requireActivity throws if the fragment is not attached.
 */
package com.lanrorex.lvd.ui.player.fragment

import com.drake.brv.BindingAdapter
import com.lxj.xpopup.XPopup
import com.lanrorex.lvd.ui.player.dialog.IntroductionPopup

internal class IntroductionClickListener(private val fragment: PlayerFragment) : Function2<BindingAdapter.BindingViewHolder, Int, Unit> {
    override fun invoke(p1: BindingAdapter.BindingViewHolder, p2: Int) {
        XPopup.Builder(fragment.requireActivity()).asCustom(
            IntroductionPopup(
                fragment.requireActivity(),
                fragment.playModel.detail
            )
        ).show()
    }

}
