package com.valvalin.kapic.user

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

/** The signed-in user's page. A plain, empty screen for now: the page itself is not written yet. */
class UserActivity : AppCompatActivity() {
    companion object {
        @JvmStatic
        fun startActiviy(activity: Activity?) {
            activity?.startActivity(Intent(activity, UserActivity::class.java))
        }
    }
}
