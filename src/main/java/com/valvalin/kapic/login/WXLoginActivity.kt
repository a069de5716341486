package com.valvalin.kapic.login

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

/** Sign-in. A plain, empty screen for now: the sign-in itself is not written yet. */
class WXLoginActivity : AppCompatActivity() {
    companion object {
        @JvmStatic
        fun startActiviy(activity: Activity?) {
            activity?.startActivity(Intent(activity, WXLoginActivity::class.java))
        }
    }
}
