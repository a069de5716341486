/*
 * A center popup with a code field and a confirm button wired through ClickBinder. A tap rejects
 * blank input, then posts the account, token and code to the kami action inside scopeNetLife. Only
 * a reply whose code is 200 changes anything: it updates and saves the user, shows a toast, runs
 * callback and closes the popup.
 */
package com.lanrorex.lvd.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import app.click.ClickBinder
import app.download.AppState
import com.drake.net.Post
import com.drake.net.utils.scopeNetLife
import com.lanrorex.lvd.bean.UserData
import com.lanrorex.lvd.databinding.PopupCodeBinding
import com.lxj.xpopup.core.CenterPopupView
import com.yslkjgs.azmzwtds.R
import toast.ToastUtils

/**
 * Redeems a card code for VIP time: the server answers the user's new VIP state, which is stored
 * before [callback] runs.
 */
@SuppressLint("ViewConstructor")
class CodePopup(context: Context, private val callback: () -> Unit) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.popup_code

    override fun onCreate() {
        super.onCreate()
        val binding = PopupCodeBinding.bind(popupImplView)
        ClickBinder.onClick({
            val code = binding.editCode.text.toString().trim()
            // The input is trimmed first, so a code of only spaces counts as empty and no request
            // is sent.
            if (code.isEmpty()) {
                ToastUtils.show("请输入卡密")
                return@onClick
            }
            // The user is read at tap time, so the request carries the account and token current
            // at that moment.
            val user = AppState.currentUser()
            scopeNetLife {
                val result = Post<UserData>("/shark/api.php?action=kami") {
                    param("username", user.account)
                    param("token", user.token)
                    param("kami", code)
                }.await()
                // With any other code the popup stays open, nothing is stored and this block shows
                // no toast.
                if (result.code == 200) {
                    user.vip = result.vip
                    // The user is saved before callback runs, so the callback already sees the new
                    // VIP state in AppState.
                    AppState.saveUser(user)
                    ToastUtils.show("兑换成功")
                    callback()
                    dismiss()
                }
            }
        }, binding.tvConfirm)
    }
}
