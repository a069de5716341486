package app.ads

import android.app.Activity
import android.os.Looper
import android.widget.FrameLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import pro.elrevio.ad.AdSdk
import pro.elrevio.ad.bean.AdSdkConfigBean

@RunWith(RobolectricTestRunner::class)
class AdControllerTest {

    @After
    fun tearDown() {
        AdSdk.sConfig = null
    }

    private fun requestInterstitial(): List<Boolean>? {
        AdConfig.isShowAd = true
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var flags: List<Boolean>? = null
        AdController(activity).loadInterstitial("insert") { loaded, failed, clicked ->
            flags = listOf(loaded, failed, clicked)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(activity).nextStartedActivity)
        assertNull(ShadowDialog.getLatestDialog())
        return flags
    }

    @Test
    fun interstitialWithAdsOnAnswersNoFillAndShowsNothing() {
        AdSdk.sConfig = AdSdkConfigBean.Data(takuChaping = "interstitial-placement")
        assertEquals(listOf(false, true, false), requestInterstitial())
    }

    @Test
    fun interstitialBeforeTheAdModuleIsSetUpAnswersTheSameFailure() {
        assertEquals(listOf(false, true, false), requestInterstitial())
    }
}
