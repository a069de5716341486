/*
 * Shows a bottom popup where the user writes a comment on a video and posts it. A text watcher
 * counts the trimmed input and enables the send button only when that count is above zero. Send
 * clicks go to UpdateReplyClickListener with the binding and this popup. onReplyClick posts the
 * text with the current user's account and token, the video id and the title. On a 200 response it
 * disables sending, passes the text to callback and dismisses the popup.
 */
package com.lanrorex.lvd.ui.player.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.dialog.LoadingDialog
import app.ui.support.UpdateReplyClickListener
import app.download.AppState
import com.drake.net.utils.scopeNetLife
import toast.ToastUtils
import com.drake.net.Post
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.KeyboardUtils
import com.lanrorex.lvd.bean.MsgData
import com.lanrorex.lvd.bean.UserInfo
import com.lanrorex.lvd.databinding.ReplyCommentDialogBinding
import com.yslkjgs.azmzwtds.R

@SuppressLint("ViewConstructor")
class CommentReplyPopup(context: Context, val videoId: Int, val title:String, val callback: (String) -> Unit) : BottomPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.reply_comment_dialog
    /**
     * Built lazily, so the loading dialog exists only once a send has started.
     */
    private val bubbleDialog: LoadingDialog by lazy { LoadingDialog(context, "评论中...") }
    /**
     * Read once on first access; later account changes are not seen by this popup instance.
     */
    private val user: UserInfo by lazy {
        AppState.currentUser()
    }

    override fun onCreate() {
        super.onCreate()
            val bind = ReplyCommentDialogBinding.bind(popupImplView)
            bind.count = 0
            bind.editComment.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    // Counts trimmed text, so input of only spaces, such as "   ", gives 0 and
                    // keeps send disabled.
                    val length =s?.toString()?.trim()?.length?: 0
                    bind.count = length
                    bind.tvSend.isEnabled = length > 0
                }

            })
            bind.tvSend.setOnClickListener(UpdateReplyClickListener(bind, this, 1))

    }

    companion object{
        // Posts the trimmed comment and closes the popup once the server accepts it
        @JvmStatic
        fun onReplyClick(bind: ReplyCommentDialogBinding, viewHolder: CommentReplyPopup, it: View?) {
            val comment = bind.editComment.text.toString().trim()
            viewHolder.scopeNetLife {
                viewHolder.bubbleDialog.show()
                val response = Post<MsgData>("/shark/api.php?action=userbbsplpostv2") {
                    param("username", viewHolder.user.account)
                    param("token", viewHolder.user.token)
                    param("id", viewHolder.videoId)
                    param("pid", 0)
                    param("content", comment)
                    param("name", viewHolder.title)
                    param("types", 1)
                }.await()
                // Any other code leaves the popup open with its text and shows no message.
                if (response.code == 200) {
                    ToastUtils.show("评论成功")
                    // Send is disabled so the same text cannot be posted again while the popup
                    // closes.
                    bind.tvSend.isEnabled = false
                    viewHolder.callback(comment)
                    viewHolder.dismiss()
                }
            }.catch {
                // Request and network errors appear as a toast; a missing message shows as "null".
                ToastUtils.show(it.message.toString())
            }.finally {
                // Runs after success or failure, so the loading dialog is always closed.
                viewHolder.bubbleDialog.dismiss()
            }
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        KeyboardUtils.hideSoftInput(this)
    }

}
