package com.lanrorex.lvd.ui.player.fragment

import com.drake.brv.PageRefreshLayout
import kotlinx.coroutines.CoroutineScope

/** The comments page's refresh and load-more: loads the page [layout] asks for (see [loadComments]). */
class CommentRefreshBlock(
    private val layout: PageRefreshLayout,
    private val fragment: CommentFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.loadComments(layout, fragment)
}
