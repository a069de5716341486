/*
 * Opens the download popup on any item click and hands it the activity's download and main view
 * models. The clicked holder and position are not used.
 */
package com.lanrorex.lvd.ui.player

import com.drake.brv.BindingAdapter
import com.lxj.xpopup.XPopup
import com.lanrorex.lvd.ui.player.dialog.DownLoadPopup

class DownloadPopupClickListener(
    private val activity: PlayerActivity
) : (BindingAdapter.BindingViewHolder, Int) -> Unit {

    override fun invoke(viewHolder: BindingAdapter.BindingViewHolder, position: Int) {
        activity.apply {
            // Inside apply, requireActivity resolves on the activity and serves as both the popup
            // builder's and the popup's context.
            XPopup.Builder(requireActivity())
                .asCustom(
                    DownLoadPopup(requireActivity(), activity.downViewModel, activity.viewModel)
                ).show()
        }
    }
}
