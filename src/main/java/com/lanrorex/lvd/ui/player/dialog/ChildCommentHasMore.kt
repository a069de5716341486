/*
 * Reports more pages while a fetched page holds comments; an empty page ends paging.
 */
package com.lanrorex.lvd.ui.player.dialog

import com.drake.brv.BindingAdapter
import com.lanrorex.lvd.bean.Comments

fun ChildCommentHasMore(comments: Comments): BindingAdapter.() -> Boolean = {
    comments.comment_list.size > 0
}
