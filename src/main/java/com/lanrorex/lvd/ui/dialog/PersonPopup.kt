/*
 * One popup edits two fields, picked by type, and any type other than 1 takes the invite-code
 * branch. On create it sets the title and hint, and the hint shows the current value when there is
 * one. Confirm trims the input and rejects empty text. It then posts the account, the token and
 * the value under a field name and action that both depend on type.
 */
package com.lanrorex.lvd.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import app.click.ClickBinder
import app.download.AppState
import com.drake.net.Post
import com.drake.net.utils.scopeNetLife
import com.lanrorex.lvd.bean.MsgData
import com.lanrorex.lvd.databinding.DialogPersonBinding
import com.lxj.xpopup.core.CenterPopupView
import com.yslkjgs.azmzwtds.R
import toast.ToastUtils

/**
 * Edits one field of the logged-in user on the server: type 1 the nickname, type 2 the invite code
 * of the user who invited them. On success the stored user is updated and [callback] runs.
 */
@SuppressLint("ViewConstructor")
class PersonPopup(context: Context, private val type: Int, private val callback: () -> Unit) :
    CenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.dialog_person

    override fun onCreate() {
        super.onCreate()
        val binding = DialogPersonBinding.bind(popupImplView)
        // This single user object is captured for the request and later changed and saved, so the
        // edit lands on the user as read when the popup was created.
        val user = AppState.currentUser()
        if (type == 1) {
            binding.title = "修改昵称"
            // ifEmpty shows the prompt only when the user has no name yet; otherwise the hint
            // shows the current name.
            binding.editComment.hint = user.name.ifEmpty { "请输入昵称" }
        } else {
            binding.title = "填写邀请码"
            binding.editComment.hint = user.invNumber.ifEmpty { "请输入邀请码" }
        }
        ClickBinder.onClick({
            val value = binding.editComment.text.toString().trim()
            if (value.isEmpty()) {
                ToastUtils.show(if (type == 1) "请输入昵称" else "请输入邀请码")
                return@onClick
            }
            scopeNetLife {
                // For example, type 1 posts "name" to altername, while type 2, or any other value,
                // posts "invcode" to alterinv.
                val result = Post<MsgData>(if (type == 1) "/shark/api.php?action=altername" else "/shark/api.php?action=alterinv") {
                    param("username", user.account)
                    param("token", user.token)
                    param(if (type == 1) "name" else "invcode", value)
                }.await()
                // With any other code the popup stays open, the local user is left unchanged and
                // the server's msg is not shown.
                if (result.code == 200) {
                    if (type == 1) user.name = value else user.invNumber = value
                    AppState.saveUser(user)
                    // The toast text is the server's msg, not a fixed string.
                    ToastUtils.show(result.msg)
                    callback()
                    dismiss()
                }
            }
        }, binding.tvConfirm)
    }
}
