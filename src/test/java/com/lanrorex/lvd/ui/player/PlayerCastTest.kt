/*
 * Checks casting from the player to the UPnP renderer used in tests, and the reward-ad gate in
 * front of casting. The first test binds HttpServerService by hand so CastServiceHolder gets its
 * binder. It then opens the player and picks the renderer from the cast popup. Finally it follows
 * the renderer's transport state, the URI it was given and its position as the cast bar plays,
 * pauses and seeks. The second test turns on the AdConfig flags and expects the ad failure to stop
 * casting before the device picker appears.
 */
package com.lanrorex.lvd.ui.player

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.ads.AdConfig
import backend.SettledTest
import backend.TestBackend
import backend.settings
import backend.texts
import backend.waitFor
import backend.waitForPlayer
import com.welvivio.video.ui.weight.upnp.service.HttpServerService
import com.yslkjgs.azmzwtds.R
import l6.CastServiceHolder
import org.fourthline.cling.StandInRenderer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class PlayerCastTest : SettledTest() {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.start()
        }
    }

    @Test
    fun castingSendsThePlayingAddressAndPlayToTheRendererAndTheBarPausesAndSeeksIt() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val service = Robolectric.setupService(HttpServerService::class.java)
        // Robolectric does not start bound services by itself. Registering the service's binder
        // makes bindService hand it to CastServiceHolder.bind.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, HttpServerService::class.java), service.onBind(null))
        CastServiceHolder.bind(app)
        waitFor { CastServiceHolder.binder != null }

        val intent = Intent(app, PlayerActivity::class.java).putExtra("vodId", 12)
        val activity = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().get()
        val castView = activity.controller.castView!!
        // castView.mUrl stays empty until the player has an address to cast.
        waitFor { castView.mUrl.isNotEmpty() }

        // The settings' cast row opens the device picker.
        val popup = castRow(activity)
        waitFor { "Stand-in TV" in popup.texts() }
        // Tapping tv_key in the picker casts to the renderer that was listed.
        popup.findViewById<View>(R.id.tv_key).performClick()

        val renderer = StandInRenderer.INSTANCE
        waitFor { renderer.transportState == "PLAYING" && castView.visibility == View.VISIBLE }
        // The metadata is passed as the assertion message, so a failure shows what was sent. It
        // must contain a DIDL title element.
        assertTrue(renderer.metadata, renderer.metadata.contains("<dc:title>"))
        // The renderer gets the played playlist through the cast server.
        assertEquals(URL(castView.mUrl).readText(), URL(renderer.uri).readText())
        val status = castView.findViewById<TextView>(R.id.tv_cast_net)
        waitFor { status.text == "正在投放" }

        castView.findViewById<View>(R.id.cast_play).performClick()
        // The same button pauses the renderer and changes the status text to the paused one.
        waitFor { renderer.transportState == "PAUSED_PLAYBACK" && status.text == "暂停投放" }

        // The bar's length is the renderer's (two 10 s segments); a drag seeks the renderer.
        val bar = castView.findViewById<SeekBar>(R.id.seek_bar)
        waitForPlayer { bar.max == 20 }
        val drag = shadowOf(bar).onSeekBarChangeListener
        drag.onStartTrackingTouch(bar)
        // The drag is played through the listener the bar registered. Progress is in seconds, so
        // 15 must reach the renderer as 15_000 ms.
        bar.progress = 15
        drag.onStopTrackingTouch(bar)
        waitFor { renderer.positionMs == 15_000L }
    }

    @Test
    fun whereTheConfigAsksForARewardAdTheCastRowAsksForItFirstAndAFailedAdCastsNothing() {
        // These are shared flags, so finally clears both of them again for the other tests.
        AdConfig.isShowAd = true
        AdConfig.isClingReward = true
        try {
            val intent = Intent(ApplicationProvider.getApplicationContext(), PlayerActivity::class.java).putExtra("vodId", 12)
            val activity = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().get()
            val tip = castRow(activity)
            assertTrue("观看一段视频广告后即可投屏" in tip.texts())
            tip.findViewById<View>(R.id.tv_confirm).performClick()
            // The stand-in ad network loads nothing, so no reward and no device picker.
            waitFor { ShadowToast.getTextOfLatestToast() == "解锁失败请重试" }
            // No dialog holding the device list, recycler_cast, may be shown after the failed ad.
            assertFalse(ShadowDialog.getShownDialogs().any { it.window!!.decorView.findViewById<View>(R.id.recycler_cast) != null })
        } finally {
            AdConfig.isShowAd = false
            AdConfig.isClingReward = false
        }
    }

    /** Taps the cast row of the player settings and gives the popup that follows. */
    private fun castRow(activity: PlayerActivity): View {
        settings(activity).findViewById<View>(R.id.ll_tp).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Returns the root view of the latest dialog, so both the tip popup and the device picker
        // can be searched the same way.
        return ShadowDialog.getLatestDialog().window!!.decorView
    }
}
