/*
 * Builds the update body: the comment id, plus type 4 if currently annoying, else 3.
 */
package com.lanrorex.lvd.ui.player.dialog

import com.drake.net.request.BodyRequest
import com.lanrorex.lvd.bean.Comments

fun AnnoyingCommentParams(comment: Comments.Comment): BodyRequest.() -> Unit = {
    param("id", comment.comment_id)
    param("type", if (comment.annoying) 4 else 3)
}
