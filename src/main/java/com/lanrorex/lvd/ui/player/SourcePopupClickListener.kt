/*
 * On any item click, opens a source selection popup built from the play bean's source list and
 * source name. A selection is routed back through DetailsSourceChangeListener to the activity's
 * changeSource.
 */
package com.lanrorex.lvd.ui.player

import com.drake.brv.BindingAdapter
import com.lxj.xpopup.XPopup
import com.lanrorex.lvd.ui.dialog.SourcePopup

class SourcePopupClickListener(
    private val activity: PlayerActivity
) : (BindingAdapter.BindingViewHolder, Int) -> Unit {

    override fun invoke(viewHolder: BindingAdapter.BindingViewHolder, position: Int) {
        // The play bean is read once, at click time, before the popup is built.
        val mPlayBean = activity.viewModel.mPlayBean
        activity.apply {
            XPopup.Builder(requireActivity())
                .asCustom(
                    SourcePopup(
                        requireActivity(),
                        mPlayBean.sourceList,
                        mPlayBean.sourceName,
                        DetailsSourceChangeListener(this@apply)
                    )
                )
                .show()
        }
    }
}
