/*
 * A page of comments, with comment_count kept as a separate field from comment_list, so nothing
 * here keeps the count equal to the list's size. Each Comment carries its replies in
 * comment_child_list as CommentChild rows and toggles its own favorite and annoying flags in
 * place.
 */
package com.lanrorex.lvd.bean

import androidx.databinding.BaseObservable

/** A page of comments (usergetpllistv2, childcomment). */
data class Comments(
    var comment_count: Int = 0,
    val comment_list: MutableList<Comment> = mutableListOf()
) {
    /** Observable, so a bound row follows favoriteAction and annoyingAction. */
    class Comment : BaseObservable() {
        var comment_id: Int = 0
        var comment_name: String = ""
        var comment_pic: String = ""
        var comment_content: String = ""
        var comment_time: Long = 0
        var favorite: Boolean = false
        var annoying: Boolean = false
        val comment_child_list: MutableList<CommentChild> = mutableListOf()

        /**
         * Each call flips favorite, so two calls restore it. notifyChange reports the whole object
         * as changed, so every binding expression on this Comment is re-read, not only the one for
         * favorite.
         */
        fun favoriteAction() {
            favorite = !favorite
            notifyChange()
        }

        /**
         * Works like favoriteAction: a second call undoes the first.
         */
        fun annoyingAction() {
            annoying = !annoying
            notifyChange()
        }

        data class CommentChild(
            val comment_content: String = "",
            val comment_id: Int = 0,
            val comment_name: String = "",
            val comment_pid: Int = 0,
            val comment_time: Long = 0
        )
    }
}
