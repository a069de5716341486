/*
 * Drives AdController and the ad SDK against the local backend. Each test first loads the ad
 * settings with loadAdSettings, then requests an ad and waits for its callback. It then checks
 * what the SDK logged or showed as a toast, or what it recorded in AdConfig. An interstitial
 * reports failure after every network adapter has failed, and a reward that is not filled leaves
 * the reward count and window untouched. With no settings, a splash answers with its init-failure
 * message.
 */
package app.ads

import android.app.Activity
import android.widget.FrameLayout
import backend.SettledTest
import backend.TestBackend
import backend.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import pro.elrevio.ad.AdSdk
import pro.elrevio.ad.AdSdkSplash
import pro.elrevio.ad.listener.OnAdSdkSplashListener

@RunWith(RobolectricTestRunner::class)
class AdControllerTest : SettledTest() {

    /**
     * A fully set-up Activity, created, started and resumed, that the controller and the splash
     * attach to.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @After
    fun tearDown() {
        AdSdk.sConfig = null
    }

    @Test
    fun interstitialReachesAnAdapterOfEachNetworkAndReportsTheFailure() {
        AdConfig.isShowAd = true
        loadAdSettings()
        var flags: List<Boolean>? = null
        // The callback passes loaded, failed and clicked, and collecting them as one list lets a
        // single assertion check all three.
        AdController(activity).loadInterstitial(AdConfig.insertId) { loaded, failed, clicked ->
            flags = listOf(loaded, failed, clicked)
        }
        waitFor { flags != null }
        assertEquals(listOf(false, true, false), flags)
        // Sorting makes the check independent of the order the adapters report in; the expected
        // list holds a feed and a self-render adapter for each of four networks.
        assertEquals(
            listOf("BaiduFeedDialogAdapter", "BaiduSelfRenderDialogAdapter", "KsFeedDialogAdapter", "KsSelfRenderDialogAdapter",
                "TapFeedDialogAdapter", "TapSelfRenderDialogAdapter", "YlhFeedDialogAdapter", "YlhSelfRenderDialogAdapter"),
            failedAdapters().sorted()
        )
        // A failed interstitial must leave no dialog shown.
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun rewardWithNoFillLeavesTheDownloadGateShut() {
        AdConfig.isShowAd = true
        // With a limit of one, a single counted reward would open the window, so the zero count
        // and the shut window checked below show that nothing was counted.
        AdConfig.rewardCount = 1
        AdConfig.curRewardCount = 0
        loadAdSettings()
        var rewarded: Boolean? = null
        AdController(activity).showReward(AdConfig.rewardId) { rewarded = it }
        waitFor { rewarded != null }
        assertEquals(false, rewarded)
        assertEquals("广告加载失败,请稍后再试", ShadowToast.getTextOfLatestToast())
        assertEquals(0, AdConfig.curRewardCount)
        assertFalse(AdConfig.checkRewardWindow())
    }

    @Test
    fun withNoSettingsAnAdCallAnswersInitFailed() {
        // This path gives no settings, which is why the null sConfig is asserted next.
        loadAdSettings(TestBackend.start().baseUrl + "/missing")
        assertNull(AdSdk.sConfig)
        var failure: String? = null
        AdSdkSplash(activity, FrameLayout(activity), object : OnAdSdkSplashListener {
            override fun onAdLoaded() {}
            override fun onAdShow() {}
            override fun onAdClick() {}
            override fun onComplete(success: Boolean?, message: String) {
                if (success == false) failure = message
            }
        }).show()
        // The splash is shown without loaded settings, and its listener gets success false with
        // this message.
        assertEquals("AdSdkSplash.onFailed():初始化失败", failure)
    }
}
