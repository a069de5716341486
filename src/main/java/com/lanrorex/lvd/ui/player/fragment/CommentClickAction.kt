/*
 * Handles taps on comment rows by opening a reply popup for a logged-in user and sending anyone
 * else to login. Text submitted in the popup is added as the comment's newest child reply, and the
 * row is then redrawn.
 */
package com.lanrorex.lvd.ui.player.fragment

import com.drake.brv.BindingAdapter
import com.drake.serialize.intent.openActivity
import com.lanrorex.lvd.bean.Comments
import com.lanrorex.lvd.ui.mine.register.LoginActivity
import com.lanrorex.lvd.ui.player.dialog.CommentPopup
import com.yslkjgs.azmzwtds.R
import app.download.AppState
import com.lxj.xpopup.core.PopupInfo
import toast.ToastUtils

class CommentClickAction(
    private val fragment: CommentFragment,
    private val adapter: BindingAdapter
) : Function2<BindingAdapter.BindingViewHolder, Int, Unit> {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, position: Int) {
        // Taps on other row types, such as the title row, are ignored.
        if (holder.itemViewType == R.layout.details_comment_item) {
            val user = AppState.currentUser()
            // An empty account counts as not logged in.
            if (user.account.isNotEmpty()) {
                val model: Comments.Comment = holder.getModel()
                // 需要已附加到 Activity
                fragment.requireActivity()
                val popupSettings = PopupInfo()
                CommentPopup(fragment.requireContext(), fragment.playModel.detail.vod_name, model) {
                    // The reply is inserted at index 0 so it shows first, with the time stored in
                    // whole seconds, e.g. 12345678 ms becomes 12345.
                    model.comment_child_list.add(
                        0,
                        Comments.Comment.CommentChild(
                            it,
                            0,
                            user.name, model.comment_id, System.currentTimeMillis() / 1000
                        )
                    )
                    // Only this comment's row is redrawn, so the new child appears without
                    // rebinding the whole list.
                    adapter.notifyItemChanged(holder.modelPosition)
                }.apply {
                    popupInfo = popupSettings
                }.show()
            } else {
                ToastUtils.show("请先登录")
                fragment.openActivity<LoginActivity>()
            }
        }
    }
}
