package com.lanrorex.lvd.ui.player.dialog

import com.drake.brv.BindingAdapter
import com.drake.net.utils.scopeNet
import com.lanrorex.lvd.bean.Comments
import com.lanrorex.lvd.ui.player.FavoriteCommentCoroutine

fun BindingAdapter.CommentFavoriteClick(): (BindingAdapter.BindingViewHolder, Int) -> Unit = c@{ holder, _ ->
    val comment = holder.getModel<Comments.Comment>()
    // Only comments already stored on the server are synced before the local state changes
    if (comment.comment_id > 0) {
        scopeNet { FavoriteCommentCoroutine(comment).run(this) }
        return@c
    }
    // Comments with no server id (zero or negative) change only locally, with no request.
    comment.favoriteAction()
}
