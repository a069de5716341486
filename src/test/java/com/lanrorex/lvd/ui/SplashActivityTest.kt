/*
 * Tests the launch path: SplashActivity with its privacy consent popup, the handover to
 * MainActivity with the config's notice, and when SplashHotActivity is started after a return from
 * the background. Expected values are read from the app object of /backend/catalogue.json.
 */
package com.lanrorex.lvd.ui

import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import app.download.AppState
import app.player.PlayerSettings
import backend.texts
import backend.waitFor
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.yslkjgs.azmzwtds.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest : StartScreenTest() {

    /**
     * Parsed from the classpath resource for each test instance, keeping only its app object.
     */
    private val app: JsonObject = javaClass.getResourceAsStream("/backend/catalogue.json")!!.reader()
        .use { Gson().fromJson(it, JsonObject::class.java) }.getAsJsonObject("app")

    @Test
    fun launcherReachesMainWithTheConfigsNotice() {
        agreePrivacy()
        launchMain()

        // The config's artContent must reach AppState and be loaded into the notice's WebView
        // through loadDataWithBaseURL; share_url must reach PlayerSettings.
        val artContent = app.getAsJsonObject("config")["artContent"].asString
        assertEquals(artContent, AppState.config.artContent)
        assertEquals(app["share_url"].asString, PlayerSettings.share_url)
        val notice = shownPopup()!!.window!!.decorView
        assertTrue(notice.texts().contains("我知道了"))
        assertEquals(artContent, shadowOf(notice.find(WebView::class.java)!!).lastLoadDataWithBaseURL.data)
    }

    @Test
    fun firstStartAsksForConsentDisagreeLeavesAndAgreeGoesOn() {
        // Without stored consent the splash shows the privacy popup, and disagreeing finishes it
        // without starting another screen.
        val refused = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shownPopup()!!.findViewById<android.view.View>(R.id.privacy_popup_disagree).performClick()
        assertTrue(refused.isFinishing)
        assertNull(shadowOf(refused).nextStartedActivity)

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shownPopup()!!.findViewById<android.view.View>(R.id.privacy_popup_agree).performClick()
        // The handover to MainActivity happens asynchronously after agreeing, so the next started
        // activity is polled.
        waitFor { shadowOf(splash).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        // the consent is kept: the next start goes straight on
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        assertNull(shownPopup())
    }

    @Test
    fun returningFromTheBackgroundShowsTheHotSplash() {
        // A plain AppCompatActivity is enough here, so the hot splash must start when any activity
        // comes back from being stopped.
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        assertNull(shadowOf(controller.get()).nextStartedActivity)
        controller.pause().stop()
        controller.start()
        assertEquals(SplashHotActivity::class.java.name, shadowOf(controller.get()).nextStartedActivity.component!!.className)
    }

    @Test
    fun rotatingShowsNoHotSplash() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        // A recreate also stops and restarts the activity, yet it must not count as a return from
        // the background.
        controller.recreate()
        assertNull(shadowOf(controller.get()).nextStartedActivity)
    }
}
