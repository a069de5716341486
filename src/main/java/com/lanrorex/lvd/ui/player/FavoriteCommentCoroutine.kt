/*
 * Toggles a like on a comment. A PUT request carries the comment id and a type flag, and only
 * after it completes is the local state flipped through favoriteAction.
 */
package com.lanrorex.lvd.ui.player

import com.drake.net.Put
import com.drake.net.request.BodyRequest
import com.lanrorex.lvd.bean.Comments
import com.lanrorex.lvd.bean.OkBeans
import kotlinx.coroutines.CoroutineScope

class FavoriteCommentCoroutine(
    private val comment: Comments.Comment
) {

    // Sends the like toggle to the server, then updates the comment locally
    suspend fun run(coroutineScope: CoroutineScope) {
        // await suspends until the response arrives; if it throws, favoriteAction is skipped and
        // local state stays unchanged.
        coroutineScope.Put<OkBeans>("/shark/api.php?action=updatecomment", null,
            FavoriteCommentParams(comment)
        ).await()

        comment.favoriteAction()
    }

    private class FavoriteCommentParams(
        private val comment: Comments.Comment
    ): (BodyRequest) -> Unit {

        override fun invoke(param: BodyRequest) {
            // type is 1 when the comment is currently favorited and 0 otherwise, read before
            // favoriteAction flips it.
            param.json("id" to comment.comment_id, "type" to if (comment.favorite) 1 else 0)
        }
    }

}
