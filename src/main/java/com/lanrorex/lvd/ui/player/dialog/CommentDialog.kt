/*
 * A bottom dialog fragment that shows one comment, a separator row and that comment's replies in a
 * single mixed-type list, and lets the user add a reply. initData fills the list and binds one
 * layout per row type. replyToComment opens the reply dialog, and when text comes back it inserts
 * a local reply at the top and rebinds. isAdd records that insertion so onDismiss can report it
 * through callback.
 */
package com.lanrorex.lvd.ui.player.dialog

import app.download.AppState
import android.content.DialogInterface
import android.view.Gravity
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.welvivio.core.base.LBaseDialogFragment
import com.lanrorex.lvd.bean.Comments
import com.lanrorex.lvd.databinding.CommentDialogBinding
import com.yslkjgs.azmzwtds.R
import app.click.ClickBinder
import toast.ToastUtils

class CommentDialog(
    private val vodId: Int = 0,
    private val comment: Comments.Comment = Comments.Comment(),
    private val title: String = "",
    private val callback: (Boolean) -> Unit = {}
) : LBaseDialogFragment<CommentDialogBinding>(R.layout.comment_dialog) {

    // Set once a reply is inserted and never cleared while the dialog lives.
    private var isAdd = false
    // Holds the rows in display order: the comment, the separator string, then each CommentChild.
    // The adapter picks a layout from the runtime type of each entry.
    private val list = mutableListOf<Any>()

    // Every dismissal path, including the close button, back press and outside taps, reports
    // whether at least one reply was added while the dialog was open.
    override fun onDismiss(dialog: DialogInterface) {
        callback(isAdd)
        super.onDismiss(dialog)
    }

    override fun initListener() {
        ClickBinder.onClick({ dismissOnClose() }, mBinding.ivClose)
        ClickBinder.onClick({ replyToComment() }, mBinding.tvReply)
    }

    override fun initData() {
        list.add(comment)
        list.add("分割线")
        // These are the same child objects held in comment.comment_child_list, which
        // replyToComment relies on when it removes them.
        list.addAll(comment.comment_child_list)
        mBinding.bean = comment
        mBinding.recyclerChoice.linear().divider {
            setDivider(1, true)
            setColorRes(R.color.lineColor)
        }.setup {
            addType<Comments.Comment>(R.layout.details_comment_item)
            // These click handlers are registered on the adapter by view id, so they fire in any
            // row whose layout has that id.
            onClick(R.id.tvFavorite) {
                ToastUtils.show("点赞~")
            }
            onClick(R.id.tvAnnoying) {
                ToastUtils.show("举报~~")
            }
            // Opens the same reply flow as the tvReply button.
            onClick(R.id.ivInput) {
                replyToComment()
            }
            addType<String>(R.layout.line_item)
            addType<Comments.Comment.CommentChild>(R.layout.comment_child_item)
        }.models = list
    }

    private fun dismissOnClose() {
        dismiss()
    }

    private fun replyToComment() {
        // A comment id of zero or less shows a toast and opens nothing.
        if (comment.comment_id > 0) {
            ReplyCommentDialog.show(childFragmentManager, vodId, comment.comment_id, comment.comment_name, title) { content ->
                if (content.isNotEmpty()) {
                    // An empty returned string adds nothing. Otherwise the new reply is built
                    // locally from the current user's name, with no server refetch.
                    val commentChild = Comments.Comment.CommentChild(
                        comment_content = content,
                        comment_name = AppState.currentUser().name,
                        comment_pid = comment.comment_id,
                        comment_time = System.currentTimeMillis() / 1000
                    )
                    isAdd = true
                    // Removing the old children and then re-adding the updated list keeps the
                    // comment and the separator first. The new reply lands right after them, so
                    // [C, sep, a, b] becomes [C, sep, new, a, b].
                    list.removeAll(comment.comment_child_list)
                    comment.comment_child_list.add(0, commentChild)
                    list.addAll(comment.comment_child_list)
                    // Reassigning models makes the adapter redraw with the updated rows.
                    mBinding.recyclerChoice.bindingAdapter.models = list
                }
            }
        } else {
            ToastUtils.show("暂无法回复自己的评论")
        }
    }

    override fun onStart() {
        super.onStart()
        val dm = resources.displayMetrics
        dialog?.apply {
            window?.apply {
                setGravity(Gravity.BOTTOM)
                // The window is full width and 60% of screen height. For example, a 2400 px tall
                // screen gives a 1440 px window.
                setLayout(dm.widthPixels, (dm.heightPixels * 0.6).toInt())
                setWindowAnimations(R.style.Dialog_Bottom_Anim)
            }
        }
    }

    companion object {
        private const val TAG = "CommentDialog"
    }
}
