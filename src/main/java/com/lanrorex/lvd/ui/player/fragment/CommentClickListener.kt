package com.lanrorex.lvd.ui.player.fragment

import com.drake.brv.BindingAdapter
import com.drake.net.Post
import com.lanrorex.lvd.bean.Comments
import com.lanrorex.lvd.bean.MsgData
import com.yslkjgs.azmzwtds.R
import com.drake.net.utils.scopeNet

/**
 * Handles a click on the annoying action of a comment item in the adapter.
 * When the comment_id > 0 a network request is performed first to update
 * the annoying state; otherwise only the local action is executed.
 */
object CommentClickListener :
    Function2<BindingAdapter.BindingViewHolder, Int, Unit> {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, position: Int) {
        // Only comment rows react, because other view types share this adapter.
        if (holder.itemViewType != R.layout.details_comment_item)
            return
        val model = holder.getModel<Comments.Comment>()
        // Comments without a server id are toggled locally with no request.
        if (model.comment_id > 0) {
            scopeNet {
                Post<MsgData>("/shark/api.php?action=updatecomment") {
                    param("id", model.comment_id)
                    // The type reflects the state before the toggle, since annoyingAction runs
                    // only after the request.
                    param("type", if (model.annoying) 4 else 3)
                }.await()
                // If the request throws, the local state is left unchanged.
                model.annoyingAction()
            }
        } else {
            model.annoyingAction()
        }
    }
}
