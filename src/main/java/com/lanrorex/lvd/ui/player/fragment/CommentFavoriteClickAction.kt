/*
 * Toggles a comment's like state on tap. A comment with a positive id first posts the change to
 * the server and flips its local state only after that request completes. Any other comment flips
 * locally at once.
 */
package com.lanrorex.lvd.ui.player.fragment

import com.drake.brv.BindingAdapter
import com.drake.net.Post
import com.lanrorex.lvd.bean.Comments
import com.lanrorex.lvd.bean.MsgData
import com.yslkjgs.azmzwtds.R
import com.drake.net.utils.scopeNet

internal object CommentFavoriteClickAction : Function2<BindingAdapter.BindingViewHolder, Int, Unit> {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, position: Int) {
        if (holder.itemViewType == R.layout.details_comment_item) {
            val model: Comments.Comment = holder.getModel()
            // 点赞
            if (model.comment_id > 0) {
                scopeNet {
                    Post<MsgData>("/shark/api.php?action=updatecomment") {
                        param("id", model.comment_id)
                        // Sends 2 when the comment is already favorited, otherwise 1.
                        param("type", if (model.favorite) 2 else 1)
                    }.await()
                    model.favoriteAction()
                }
            } else {
                model.favoriteAction()
            }
        }
    }
}
