/*
 * Shows the current user's nickname and VIP state from UserManager, with links to the VIP page and
 * to logout.
 */
package com.valvalin.kapic.user

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.valvalin.kapic.R
import com.valvalin.kapic.vip.VipActivity
import com.yhjygs.mycommon.UserManager

/** The signed-in user's page: name, VIP state, the VIP page and logout. */
class UserActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user)
        findViewById<View>(R.id.back).setOnClickListener { finish() }
        findViewById<View>(R.id.tvVip).setOnClickListener { VipActivity.startActiviy(this) }
        findViewById<View>(R.id.tvLogout).setOnClickListener {
            // Logs out through UserManager and closes this page at once, with no confirmation.
            UserManager.getInstance().logout()
            finish()
        }
    }

    /**
     * Name and VIP state are read in onResume rather than onCreate, so coming back from
     * VipActivity after paying shows the new state.
     */
    override fun onResume() {
        super.onResume()
        val user = UserManager.getInstance()
        findViewById<TextView>(R.id.tvName).text = user.nickname
        findViewById<TextView>(R.id.tvVipState).text = if (user.isVip) "VIP会员" else "普通用户"
    }

    companion object {
        @JvmStatic
        fun startActiviy(activity: Activity?) {
            activity?.startActivity(Intent(activity, UserActivity::class.java))
        }
    }
}
