/*
 * Handles clicks on comment rows. A comment with a positive id has its like toggled through a
 * network request; any other comment shows a toast instead.
 */
package com.lanrorex.lvd.ui.player

import com.drake.brv.BindingAdapter
import com.lanrorex.lvd.bean.Comments
import com.yslkjgs.azmzwtds.R
import com.drake.net.utils.scopeNet
import toast.ToastUtils

object CommentLikeClickListener : (BindingAdapter.BindingViewHolder, Int) -> Unit {

    override fun invoke(viewHolder: BindingAdapter.BindingViewHolder, position: Int) {
        if (viewHolder.itemViewType == R.layout.details_comment_item) {
            val comment = viewHolder.getModel<Comments.Comment>()
            // An id of zero or below is treated as the user's own comment, which cannot be liked.
            if (comment.comment_id > 0) {
                // The request runs inside a scopeNet coroutine, which is passed on as the scope
                // for the PUT.
                scopeNet {
                    FavoriteCommentCoroutine(comment).run(this)
                }
            } else {
                ToastUtils.show("暂无法给自己点赞")
            }
        }
    }
}
