package com.lanrorex.lvd.ui.player.fragment

import com.drake.brv.PageRefreshLayout
import com.drake.net.Post
import com.lanrorex.lvd.bean.Comments
import app.player.PlayerSettings
import kotlinx.coroutines.CoroutineScope

/**
 * Loads a single page of comments from the server and appends them to the
 * adapter data source.
 */
suspend fun CoroutineScope.loadComments(
    layout: PageRefreshLayout, fragment: CommentFragment
) {
    val comments = Post<Comments>("/shark/api.php?action=usergetpllistv2") {
        param("new", layout.index)
        param("id", fragment.vodId)
        param("types", 1)
    }.await()
    // Add comments into adapter
    val list = mutableListOf<Any>().apply {
        // Only page 1 adds the extra entry, resets the total count and posts to commentData.
        if (layout.index == 1) {
            // The first page starts with the extra entry when it is set
            if (PlayerSettings.comment.isNotEmpty()) {
                add(PlayerSettings.comment)
            }
            // The first page carries the total count of comments
            fragment.comments.comment_count = comments.comment_count
            fragment.comments.comment_list.clear()
            fragment.playModel.commentData.postValue(comments)
        }
        // fragment.comments keeps every loaded page in order, unlike the adapter list.
        fragment.comments.comment_list.addAll(comments.comment_list)
        addAll(comments.comment_list)
    }
    layout.addData(list) {
        // An empty page ends paging. On page 1 the extra entry alone still counts as more data.
        list.size > 0
    }
}
