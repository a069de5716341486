/*
 * Shows one comment and its reply thread in a bottom sheet. The comment's header is bound to
 * comments. Favorite and annoying taps post to the server first when the comment has a positive
 * id, and only toggle locally without one. Reply taps open CommentChildReplyPopup. A new reply is
 * inserted at the top of the recycler and passed on to callback, while pageChild loads the server
 * replies a page at a time.
 */
package com.lanrorex.lvd.ui.player.dialog

import android.annotation.SuppressLint
import android.content.Context
import app.download.AppState
import app.click.ClickBinder
import com.drake.net.Post
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.util.XPopupUtils
import com.lanrorex.lvd.bean.Comments
import com.lanrorex.lvd.bean.MsgData
import com.lanrorex.lvd.bean.UserInfo
import com.lanrorex.lvd.databinding.CommentDialogBinding
import com.yslkjgs.azmzwtds.R
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.drake.net.utils.scope
import com.drake.net.utils.scopeNetLife
import toast.ToastUtils

@SuppressLint("ViewConstructor")
class CommentPopup(
    context: Context,
    private val title: String,
    val comments: Comments.Comment,
    private val callback: (String) -> Unit
) : BottomPopupView(context) {

    /**
     * Lazy, so the current user is read on first use, in postComment, not when the popup is built.
     */
    private val user: UserInfo by lazy { AppState.currentUser() }

    /**
     * postComment prepends locally written replies here and shows this list in recyclerChoice.
     */
    val commentList = Comments()

    override fun getImplLayoutId(): Int = R.layout.comment_dialog

    override fun getPopupHeight(): Int {
        // The height is 65% of the app height, so 2000 gives 1300.
        return (XPopupUtils.getAppHeight(activity) * 0.65).toInt()
    }

    override fun onCreate() {
        super.onCreate()
        CommentDialogBinding.bind(popupImplView).apply {
            this.bean = comments
            ClickBinder.onClick({
                dismiss()
            }, ivClose)
            ClickBinder.onClick({
                if (comments.comment_id > 0) {
                    scopeNetLife {
                        Post<MsgData>("/shark/api.php?action=updatecomment") {
                            param("id", comments.comment_id)
                            // The type comes from the state before the toggle, so an
                            // already-favorited comment sends 2. Toggling first would send the
                            // opposite value.
                            param("type", if (comments.favorite) 2 else 1)
                        }.await()
                        // Runs only after await returns, so the local state changes after the
                        // request completes.
                        comments.favoriteAction()
                    }
                } else {
                    comments.favoriteAction()
                }
            }, llComment.tvFavorite)
            ClickBinder.onClick({
                if (comments.comment_id > 0) {
                    scopeNetLife {
                        Post<MsgData>("/shark/api.php?action=updatecomment") {
                            param("id", comments.comment_id)
                            // Same pattern as favorite: annoying true sends 4, false sends 3.
                            param("type", if (comments.annoying) 4 else 3)
                        }.await()
                        comments.annoyingAction()
                    }
                } else {
                    comments.annoyingAction()
                }
            }, llComment.tvAnnoying)
            ClickBinder.onClick({
                postComment(this)
            }, llComment.ivInput)
            ClickBinder.onClick({ postComment(this) }, tvReply)
            recyclerChoice.linear()
            recyclerChoice.divider {
                setDivider(1, true)
                setColorRes(R.color.lineColor)
            }
            recyclerChoice.setup {
                addType<Comments.Comment>(R.layout.details_comment_item)
                // Favorite and annoying taps on reply rows are handled by these listener objects,
                // not by the header handlers above.
                onClick(R.id.tvFavorite, CommentFavoriteClick())
                onClick(R.id.tvAnnoying, CommentAnnoyingClick())
            }
            pageChild.onRefresh {
                // Each page of the thread's replies comes from the server (childcomment).
                scope {
                    ChildCommentLoader(this@onRefresh, this@CommentPopup)
                }
            }.showLoading()
        }
    }

    /** 发表评论 */
    private fun postComment(binding: CommentDialogBinding) {
        // Replies need a server id and another author; failing either check shows the same toast.
        if (comments.comment_id > 0 && comments.comment_name != user.name) {
            CommentChildReplyPopup(context, title, comments) {
                // An empty reply text is dropped, so nothing is added and callback is not called.
                if (it.isNotEmpty()) {
                    commentList.comment_list.add(0, Comments.Comment().apply {
                        this.comment_name = user.name
                        this.comment_pic = user.img
                        this.comment_content = it
                        // Milliseconds become whole seconds, so 12,345 ms is stored as 12.
                        this.comment_time = System.currentTimeMillis() / 1000
                    })
                    // Reassigning models makes the recycler show the reply just inserted at index
                    // 0.
                    binding.recyclerChoice.models = commentList.comment_list
                    callback.invoke(it)
                }
            }.apply {
                // The popup is built directly rather than through the XPopup builder, so popupInfo
                // is set by hand before show().
                popupInfo = PopupInfo()
            }.show()
        } else {
            ToastUtils.show("无法回复自己的评论")
        }
    }

}
