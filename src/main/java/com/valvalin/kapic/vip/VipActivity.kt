package com.valvalin.kapic.vip

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

/** The VIP purchase page. A plain, empty screen for now: the page (VipActivity_ViewBinding's views) is not written yet. */
class VipActivity : AppCompatActivity() {
    companion object {
        @JvmStatic
        fun startActiviy(activity: Activity) {
            activity.startActivity(Intent(activity, VipActivity::class.java))
        }
    }
}
