/*
 * Checks the typed message, then posts it to the feedback endpoint with the current user's account
 * and token. A reply with code 200 shows the server's message and closes the screen.
 */
package com.lanrorex.lvd.ui.mine.feedback

import android.os.Bundle
import app.click.ClickBinder
import app.download.AppState
import com.drake.net.Post
import com.drake.net.utils.scopeNetLife
import com.hjq.bar.OnTitleBarListener
import com.lanrorex.lvd.base.LBaseActivity
import com.lanrorex.lvd.bean.MsgData
import com.lanrorex.lvd.databinding.ActivityFeedbackBinding
import com.yslkjgs.azmzwtds.R
import toast.ToastUtils

/** 留言求片: a message (a wished-for video or a remark) posted to the user server. */
class FeedbackActivity : LBaseActivity<ActivityFeedbackBinding>(R.layout.activity_feedback) {

    override fun initView(savedInstanceState: Bundle?) {
        with(mBinding) {
            setTitleView(titleBar)
            titleBar.titleView.text = "留言求片"
            titleBar.setOnTitleBarListener(object : OnTitleBarListener {
                override fun onLeftClick() {
                    finish()
                }

                override fun onTitleClick() {
                }

                override fun onRightClick() {
                }
            })
            ClickBinder.onClick({
                // The text is trimmed, so a message of only spaces counts as empty and is refused
                // before any request.
                val content = editContent.text.toString().trim()
                if (content.isEmpty()) {
                    ToastUtils.show("请输入留言内容")
                    return@onClick
                }
                // The user is read at click time, so the account and token sent are those of
                // whoever is logged in when submitting.
                val user = AppState.currentUser()
                // The request runs in a scope tied to this activity's lifecycle, so leaving the
                // screen cancels it.
                scopeNetLife {
                    val result = Post<MsgData>("/shark/api.php?action=feedback") {
                        param("username", user.account)
                        param("token", user.token)
                        param("content", content)
                    }.await()
                    // Any other code shows nothing, and the screen stays open with the text so it
                    // can be sent again.
                    if (result.code == 200) {
                        ToastUtils.show(result.msg)
                        finish()
                    }
                }
            }, tvSubmit)
        }
    }
}
