package com.lanrorex.lvd.ui.player.fragment

import android.content.Intent
import com.drake.brv.BindingAdapter
import com.lanrorex.lvd.bean.Comments
import com.lanrorex.lvd.ui.mine.register.LoginActivity
import com.lanrorex.lvd.ui.player.dialog.CommentChildReplyPopup
import com.yslkjgs.azmzwtds.R
import app.download.AppState
import toast.ToastUtils
import com.lxj.xpopup.core.PopupInfo

/**
 * Handles click on the reply button of a comment item in the adapter.
 * When the user is logged in and the comment does not belong to them,
 * a reply popup is shown; otherwise a toast is shown. Users who are not
 * logged in are sent to the login screen.
 */
class ReplyClickHandler(
    private val fragment: CommentFragment,
    private val adapter: BindingAdapter
) : Function2<BindingAdapter.BindingViewHolder, Int, Unit> {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, position: Int) {
        if (holder.itemViewType != R.layout.details_comment_item)
            return
        val model = holder.getModel<Comments.Comment>()
        val user = AppState.currentUser()
        if (user.account.isNotEmpty()) {
            // Already logged in
            if (model.comment_id <= 0 || model.comment_name == user.name) {
                ToastUtils.show("无法回复自己的评论")
            } else {
                val popupInfo = PopupInfo()
                val popup = CommentChildReplyPopup(
                    holder.context,
                    fragment.playModel.detail.vod_name,
                    model
                ) {
                    // Empty text from the popup adds nothing and leaves the item untouched.
                    if (it.isNotEmpty()) {
                        // Index 0 puts the newest reply first. The time is in seconds, not
                        // milliseconds.
                        model.comment_child_list.add(
                            0, Comments.Comment.CommentChild(
                                it,
                                comment_name = user.name,
                                comment_pid = model.comment_id,
                                comment_time = System.currentTimeMillis() / 1000
                            )
                        )
                        // modelPosition is read when the reply arrives, so the right row refreshes
                        // even if items moved meanwhile.
                        adapter.notifyItemChanged(holder.modelPosition)
                    }
                }
                popup.popupInfo = popupInfo
                popup.show()
            }
        } else {
            // Not logged in yet! Go to login interface
            ToastUtils.show("请先登录")
            val context = fragment.context
            // A detached fragment has no context, so a bare Intent is started instead.
            fragment.startActivity(
                if (context != null) Intent(context, LoginActivity::class.java) else Intent()
            )
        }
    }
}
