/*
 * Sends the layout's current page index as "new" and the popup's parent comment id as "pid".
 */
package com.lanrorex.lvd.ui.player.dialog

import com.drake.brv.PageRefreshLayout
import com.drake.net.request.BodyRequest

fun ChildCommentParams(
    layout: PageRefreshLayout,
    popup: CommentPopup
): BodyRequest.() -> Unit = {
    param("new", layout.index)
    param("pid", popup.comments.comment_id)
}
