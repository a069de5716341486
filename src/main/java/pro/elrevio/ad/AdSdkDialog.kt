/*
 * Shows an interstitial ad. show() records the sound switch in AdSdk, waits through
 * AdSdk.checkIsInitFinish for the settings, then creates an ATInterstitial on the takuChaping
 * placement, loads it and shows it as soon as it has loaded. Taku's callbacks are forwarded to the
 * caller's listener; a settings or load failure reaches onError with the logged message.
 */
package pro.elrevio.ad

import android.app.Activity

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitial
import com.anythink.interstitial.api.ATInterstitialListener

import pro.elrevio.ad.bean.AdSdkConfigBean
import pro.elrevio.ad.listener.OnAdSdkDialogListener
import pro.elrevio.ad.util.AdSdkLogger

/** Interstitial ad on the Taku interstitial placement: show() loads it and shows it once loaded. */
class AdSdkDialog(
    val activity: Activity,
    val onLis: OnAdSdkDialogListener
) {
    /** Whether the ad plays with sound. */
    var hasVoice = false

    fun show() {
        // Set before the settings check so anything reading AdSdk.isDialogHasVoice during this ad
        // sees this dialog's choice; since it is one shared flag, the last show() call decides it.
        AdSdk.isDialogHasVoice = hasVoice
        AdSdk.checkIsInitFinish(object : AdSdk.OnAdSdkCheckInitListener {
            override fun onFailed() {
                onLis.onError(AdSdkLogger.e("AdSdkDialog.onFailed():初始化失败"))
            }

            override fun onSuccess(sConfig: AdSdkConfigBean.Data) {
                val interstitial = ATInterstitial(activity, sConfig.takuChaping)
                interstitial.setAdListener(object : ATInterstitialListener {
                    override fun onInterstitialAdLoaded() {
                        onLis.onLoaded()
                        interstitial.show(activity)
                    }

                    override fun onInterstitialAdLoadFail(adError: AdError) {
                        onLis.onError(AdSdkLogger.e("AdSdkDialog.onInterstitialAdLoadFail():加载失败:code:${adError.code} platformcode:${adError.platformCode} msg:${adError.platformMSG}"))
                    }

                    override fun onInterstitialAdShow(adInfo: ATAdInfo) {
                        onLis.onAdShow()
                    }

                    override fun onInterstitialAdClicked(adInfo: ATAdInfo) {
                        onLis.onAdClick()
                    }

                    override fun onInterstitialAdClose(adInfo: ATAdInfo) {
                        onLis.onAdClose()
                    }
                })
                interstitial.load()
            }
        })
    }
}
