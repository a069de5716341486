/*
 * Shows a WeChat sign-in button. A tap signs in through WeChatSignIn, records the returned
 * nickname as the logged-in user in UserManager, shows a success toast and closes the screen.
 */
package com.valvalin.kapic.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.valvalin.kapic.R
import com.yhjygs.mycommon.UserManager
import wechat.WeChatSignIn

/** Sign-in with WeChat: the signed-in user becomes the photo tools' user. */
class WXLoginActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wx_login)
        findViewById<android.view.View>(R.id.back).setOnClickListener { finish() }
        findViewById<android.view.View>(R.id.btnWxLogin).setOnClickListener {
            // The sign-in call runs inside the click on the main thread, and the nickname is the
            // only value handed to login.
            UserManager.getInstance().login(WeChatSignIn.signIn().nickname)
            Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    companion object {
        @JvmStatic
        fun startActiviy(activity: Activity?) {
            // A null activity starts nothing.
            activity?.startActivity(Intent(activity, WXLoginActivity::class.java))
        }
    }
}
