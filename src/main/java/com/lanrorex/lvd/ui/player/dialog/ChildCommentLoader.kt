package com.lanrorex.lvd.ui.player.dialog

import com.drake.brv.PageRefreshLayout
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.ChildCommentLoader(layout: PageRefreshLayout, popup: CommentPopup) {
    val commentsParams = ChildCommentParams(layout, popup)
    val comments =
        PostCommentsCoroutine("/shark/api.php?action=childcomment", null, commentsParams)
    // The first page replaces the popup's list and later pages are appended, before the layout's data.
    if (layout.index == 1) popup.commentList.comment_list.clear()
    popup.commentList.comment_list.addAll(comments.comment_list)
    layout.addData(comments.comment_list, hasMore = ChildCommentHasMore(comments))
}
