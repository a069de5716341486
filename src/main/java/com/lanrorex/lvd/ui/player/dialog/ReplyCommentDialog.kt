/*
 * Bottom dialog for writing a reply to a video comment, posting it to the server, and passing the
 * sent text back to the caller. initData adds a text watcher that tracks the trimmed length and
 * enables send only when it is above zero. The send click posts the trimmed text with the current
 * user's account and token, the video id, the parent comment id and the title. On code 200 it runs
 * the callback and then dismisses, and every dismiss hides the keyboard.
 */
package com.lanrorex.lvd.ui.player.dialog

import android.content.DialogInterface
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import app.download.AppState
import com.drake.net.Post
import com.welvivio.core.base.LBaseDialogFragment
import com.lanrorex.lvd.bean.OkBeans
import com.lanrorex.lvd.bean.UserInfo
import com.lanrorex.lvd.databinding.ReplyCommentDialogBinding
import com.yslkjgs.azmzwtds.R
import com.lxj.xpopup.util.KeyboardUtils
import com.drake.net.utils.scopeNetLife
import toast.ToastUtils

class ReplyCommentDialog(
        private val videoId: Int = 0,
        private val commentId: Int = 0,
        private val commentName: String = "",
        private val title: String = "",
        private val mCallback: (String) -> Unit = {}
) :
    LBaseDialogFragment<ReplyCommentDialogBinding>(R.layout.reply_comment_dialog) {

    // Resolved lazily, so AppState is read on the first send tap rather than when the dialog is
    // built.
    private val user: UserInfo by lazy {
        AppState.currentUser()
    }

    override fun onStart() {
        super.onStart()
        // The window only exists once the dialog is created, which is why the full-width,
        // bottom-anchored layout is applied here and not in initData.
        val dm = resources.displayMetrics
        val window = dialog?.window
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(dm.widthPixels, WindowManager.LayoutParams.WRAP_CONTENT)
        window?.setWindowAnimations(R.style.Dialog_Bottom_Anim)

    }

    override fun initData() {
        // Seeds the bound count at zero so it has a value before the first text change.
        mBinding.count = 0

        // With the default empty name, the layout's own hint is kept.
        if (commentName.isNotEmpty()) {
            mBinding.editComment.hint = "回复 $commentName："
        }

        mBinding.editComment.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Trimming makes whitespace-only input count as 0, so send stays disabled, while "
                // hi " counts as 2.
                val length = s?.trim()?.length ?: 0
                mBinding.count = length
                mBinding.tvSend.isEnabled = length > 0
            }

        })

        mBinding.tvSend.setOnClickListener {
            // Trimmed the same way as the watcher's count, so the text sent is the text that
            // enabled the button.
            val content = mBinding.editComment.text.toString().trim()
            // Runs the request in a coroutine scope tied to this fragment's lifecycle.
            scopeNetLife {
                Post<OkBeans>("/shark/api.php?action=userbbsplpostv2") {
                    param("username", user.account)
                    param("token", user.token)
                    param("id", videoId)
                    param("pid", commentId)
                    param("content", content)
                    param("name", title)
                    param("types", 1)
                }.await().apply {
                    // Only code 200, after await returns, shows the toast, runs the callback and
                    // dismisses; any other code leaves the dialog open with its text.
                    if (code == 200) {
                        ToastUtils.show("评论成功")
                        // Disables send before dismissing so a second tap cannot post the same
                        // reply again.
                        mBinding.tvSend.isEnabled = false
                        KeyboardUtils.hideSoftInput(mBinding.editComment)
                        mCallback(content)
                        dismiss()
                    }
                }
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Placed here so the keyboard is hidden on every way out, including back and outside taps,
        // not only after a successful send.
        KeyboardUtils.hideSoftInput(mBinding.editComment)
    }

    companion object {
        private const val TAG = "ReplyCommentDialog"

        /**
         * showNow runs the fragment transaction at once, so the dialog is attached when this
         * returns.
         */
        fun show(manager: FragmentManager, videoId: Int, commentId: Int, commentName: String, title: String, callback: (String) -> Unit) {
            val dialog = ReplyCommentDialog(videoId, commentId, commentName, title, callback)
            dialog.showNow(manager, "ReplyCommentDialog")
        }
    }
}
