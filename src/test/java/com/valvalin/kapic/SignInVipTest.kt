/*
 * Checks the gate in front of the first repair tile and the VIP purchase. When signed out, the
 * tile opens the sign-in screen, whose button signs the user in and finishes that screen. When
 * signed in, the same tile opens VipActivity. Paying by Alipay ends with a toast and leaves the
 * user without VIP.
 */
package com.valvalin.kapic

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import backend.SettledTest
import backend.waitFor
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.valvalin.kapic.login.WXLoginActivity
import com.valvalin.kapic.vip.VipActivity
import com.yhjygs.mycommon.UserManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SignInVipTest : SettledTest() {

    /**
     * UserManager is a singleton that outlives each test, so every test starts signed out.
     */
    @Before
    fun signedOut() = UserManager.getInstance().logout()

    @Test
    fun cartoonToolSendsSignedOutUserToSignInAndSignedInUserToVip() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        activity.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.navTools
        val xiufu = activity.findViewById<RecyclerView>(R.id.xiufuRy)
        waitFor { xiufu.isShown && xiufu.childCount > 0 }

        xiufu.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val login = shadowOf(activity).nextStartedActivity
        assertEquals(WXLoginActivity::class.java.name, login.component!!.className)
        val loginScreen = Robolectric.buildActivity(WXLoginActivity::class.java, login).setup().get()
        // Signs in on the same UserManager that the tools page checks, so the next click takes the
        // other branch.
        loginScreen.findViewById<android.view.View>(R.id.btnWxLogin).performClick()
        assertEquals(true, UserManager.getInstance().isLogin)
        assertEquals(true, loginScreen.isFinishing)

        // Clicks the same tile again; which screen opens depends on the sign-in state at the
        // moment of the click.
        xiufu.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(VipActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun payingLeavesTheUserWithoutVip() {
        // Signs in directly, skipping the sign-in screen.
        UserManager.getInstance().login("微信用户")
        val vip = Robolectric.buildActivity(VipActivity::class.java, Intent()).setup().get()
        // The pay method is chosen before the pay button is pressed.
        vip.findViewById<android.view.View>(R.id.llAliPay).performClick()
        vip.findViewById<android.view.View>(R.id.tvPay).performClick()
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast())
        assertFalse(UserManager.getInstance().isVip)
    }
}
