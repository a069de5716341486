/*
 * A bottom popup that takes a reply to one comment and posts it to the server with the current
 * user's account and token. On a 200 response it passes the trimmed text to the caller's callback
 * and closes. onCreate binds the layout and keeps a character count, and sendComment runs the
 * request in a lifecycle-bound network scope behind a loading dialog.
 */
package com.lanrorex.lvd.ui.player.dialog

import app.download.AppState
import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import com.drake.net.Post
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.KeyboardUtils
import com.lanrorex.lvd.bean.Comments
import com.lanrorex.lvd.bean.MsgData
import com.lanrorex.lvd.databinding.ReplyCommentDialogBinding
import com.yslkjgs.azmzwtds.R
import app.dialog.LoadingDialog
import com.drake.net.utils.scopeNetLife
import toast.ToastUtils

@SuppressLint("ViewConstructor")
class CommentChildReplyPopup(
    context: Context,
    private val title: String,
    private val comment: Comments.Comment,
    private val callback: (String) -> Unit
) : BottomPopupView(context) {

    /**
     * Created on first send and reused for any later send. It is shown when the request starts and
     * dismissed in finally, so it closes on success, failure or cancellation.
     */
    private val bubbleDialog by lazy {
        LoadingDialog(context, "评论中...")
    }

    /**
     * Resolved once on first access, so every send from this popup uses the account and token read
     * at that moment.
     */
    private val user by lazy {
        AppState.currentUser()
    }

    override fun onCreate() {
        super.onCreate()
        val binding = ReplyCommentDialogBinding.bind(popupImplView)
        binding.count = 0
        binding.editComment.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // The count uses the trimmed text, so input of only spaces counts as 0 and leaves
                // send disabled.
                binding.count = s?.toString().orEmpty().trim().length

                binding.tvSend.isEnabled = (binding.count ?: 0) > 0
            }
        })

        binding.tvSend.setOnClickListener {
            sendComment(binding)
        }
    }

    private fun sendComment(binding: ReplyCommentDialogBinding) {
        // Trimmed once here, so the server and the callback receive the same string.
        val body = binding.editComment.text.toString().trim()
        scopeNetLife {
            bubbleDialog.show()
            Post<MsgData>("/shark/api.php?action=userbbsplpostv2") {
                param("username", user.account)
                param("token", user.token)
                // pid attaches the reply under the parent comment's id.
                param("pid", comment.comment_id)
                param("content", body)
                param("name", title)
                param("types", 1)
            }.await().apply {
                // On any other code there is no toast and no callback, and the popup stays open
                // with send still enabled.
                if (code == 200) {
                    ToastUtils.show("评论成功")
                    // Disabled before the callback and dismiss, so another tap while the popup
                    // closes cannot post the same text again.
                    binding.tvSend.isEnabled = false
                    callback(body)
                    dismiss()
                }
            }
        }.catch {
            // A network or parse failure shows its message as a toast, and the popup stays open so
            // the user can send again.
            ToastUtils.show(it.message.toString())
        }.finally {
            bubbleDialog.dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.reply_comment_dialog;
    }

    override fun onDismiss() {
        super.onDismiss()
        // Runs on every dismissal, including the one after a successful send.
        KeyboardUtils.hideSoftInput(this)
    }
}
