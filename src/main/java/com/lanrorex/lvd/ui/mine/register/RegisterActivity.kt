/*
 * Checks the form locally, then posts the register request with the trimmed account, the password
 * as typed and the trimmed invite code. A reply with code 200 shows the server's message,
 * publishes the account and password on the event bus and closes the screen.
 */
package com.lanrorex.lvd.ui.mine.register

import android.os.Bundle
import app.click.ClickBinder
import com.drake.net.Post
import com.drake.net.utils.scopeNetLife
import com.hjq.bar.OnTitleBarListener
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lanrorex.lvd.base.LBaseActivity
import com.lanrorex.lvd.bean.MsgData
import com.lanrorex.lvd.bean.RegisterEvent
import com.lanrorex.lvd.databinding.ActivityRegisterBinding
import com.yslkjgs.azmzwtds.R
import toast.ToastUtils

/**
 * Registration: user name, password twice and an optional invite code. On success the login page is
 * handed the new account through [RegisterEvent] and this screen closes.
 */
class RegisterActivity : LBaseActivity<ActivityRegisterBinding>(R.layout.activity_register) {

    override fun initView(savedInstanceState: Bundle?) {
        with(mBinding) {
            setTitleView(titleBar)
            titleBar.titleView.text = "注册"
            titleBar.setOnTitleBarListener(object : OnTitleBarListener {
                override fun onLeftClick() {
                    finish()
                }

                override fun onTitleClick() {
                }

                override fun onRightClick() {
                }
            })
            ClickBinder.onClick({ register() }, tvRegister)
        }
    }

    private fun register() {
        val account = mBinding.editAccount.text.toString().trim()
        // The password is not trimmed, unlike the account, so spaces are part of it and the
        // repeated entry must match them exactly.
        val password = mBinding.editPwd.text.toString()
        // The checks run in order and only the first failing one shows a toast. For example, with
        // an empty account and mismatched passwords, only "请输入账号" appears.
        when {
            account.isEmpty() -> ToastUtils.show("请输入账号")
            password.isEmpty() -> ToastUtils.show("请输入密码")
            password != mBinding.editPwd2.text.toString() -> ToastUtils.show("两次输入的密码不一致")
            else -> scopeNetLife {
                val result = Post<MsgData>("/shark/api.php?action=register") {
                    param("username", account)
                    param("password", password)
                    param("invcode", mBinding.editCode.text.toString().trim())
                }.await()
                // Any other code shows nothing, and the screen stays open with the form filled in
                // for another try.
                if (result.code == 200) {
                    ToastUtils.show(result.msg)
                    LiveEventBus.get(RegisterEvent::class.java).post(RegisterEvent(account, password))
                    finish()
                }
            }
        }
    }
}
