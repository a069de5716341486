package com.lanrorex.lvd.ui.player.dialog

import com.drake.brv.PageRefreshLayout
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.ChildCommentLoader(layout: PageRefreshLayout, popup: CommentPopup) {
    val commentsParams = ChildCommentParams(layout, popup)
    val comments =
        PostCommentsCoroutine("/shark/api.php?action=childcomment", null, commentsParams)
    // Each loaded page is appended to the popup's list before the layout's data.
    popup.commentList.comment_list.addAll(comments.comment_list)
    layout.addData(comments.comment_list, hasMore = ChildCommentHasMore(comments))
}
