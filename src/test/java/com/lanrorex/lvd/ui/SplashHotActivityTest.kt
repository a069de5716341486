/*
 * Runs SplashHotActivity with ads switched on and checks what reaches the ad SDK log. adsOn sets
 * the AdConfig flags and loads the ad settings before each test, and tearDown clears AdSdk.sConfig
 * afterwards.
 */
package com.lanrorex.lvd.ui

import app.ads.AdConfig
import app.ads.adSdkLog
import app.ads.failedAdapters
import app.ads.loadAdSettings
import app.download.AppState
import backend.SettledTest
import backend.waitFor
import com.lanrorex.lvd.bean.UserInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import pro.elrevio.ad.AdSdk

@RunWith(RobolectricTestRunner::class)
class SplashHotActivityTest : SettledTest() {

    @Before
    fun adsOn() {
        AdConfig.isShowAd = true
        AdConfig.isSplash = true
        loadAdSettings()
    }

    @After
    fun tearDown() {
        AdSdk.sConfig = null
    }

    @Test
    fun splashAdaptersFindNoFillAndTheSplashMovesOn() {
        val activity = Robolectric.buildActivity(SplashHotActivity::class.java).setup().get()
        waitFor { activity.isFinishing }
        // Sorted so the result does not depend on the order in which the adapters fail; all six
        // must have failed by the time the activity finishes.
        assertEquals(
            listOf("BaiduSelfRenderSplashAdapter", "CsjFeedSplashAdapter", "KsSelfRenderSplashAdapter",
                "TapSelfRenderSplashAdapter", "YlhFeedSplashAdapter", "YlhSelfRenderSplashAdapter"),
            failedAdapters().sorted()
        )
        assertTrue(adSdkLog().any { it.startsWith("AdSdkS_taku.onNoAdError():加载失败") })
    }

    @Test
    fun aVipUserTriggersNoAdLoad() {
        // With a saved VIP user the activity finishes without anything reaching the ad SDK log.
        AppState.saveUser(UserInfo(vip = "999999999"))
        val activity = Robolectric.buildActivity(SplashHotActivity::class.java).setup().get()
        waitFor { activity.isFinishing }
        assertEquals(emptyList<String>(), adSdkLog())
    }
}
