/*
 * Click handler that shows the download popup on the fragment's activity and passes it the
 * fragment's download view model and player view model; the clicked holder and position are not
 * read.
 */
package com.lanrorex.lvd.ui.player.fragment

import com.drake.brv.BindingAdapter
import com.lxj.xpopup.XPopup
import com.lanrorex.lvd.ui.player.dialog.DownLoadPopup

internal class DownloadPopupClickListener(private val fragment: PlayerFragment) :
    Function2<BindingAdapter.BindingViewHolder, Int, Unit> {
    override fun invoke(p1: BindingAdapter.BindingViewHolder, p2: Int) {
        XPopup.Builder(fragment.requireActivity()).asCustom(
            DownLoadPopup(
                fragment.requireActivity(),
                fragment.downViewModel,
                fragment.viewModel
            )
        ).show()
    }

}
