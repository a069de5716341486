/*
 * Sends the comment's update request and waits for it, then applies annoyingAction locally, which
 * a failed request skips.
 */
package com.lanrorex.lvd.ui.player.dialog

import com.lanrorex.lvd.bean.Comments
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.AnnoyingCommentCoroutine(comment: Comments.Comment) {
    val commentParams = AnnoyingCommentParams(comment)
    PostMsgDataCoroutine("/shark/api.php?action=updatecomment", null, commentParams)
    comment.annoyingAction()
}
