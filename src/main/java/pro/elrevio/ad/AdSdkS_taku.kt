/*
 * Wraps an AnyThink splash ad. load builds an ATSplashAd for the configured placement, with a
 * listener that forwards load, show and click events to the OnAdSdkSplashListener. Dismissal is
 * reported as onComplete(true, ...); no-fill, timeout and caught exceptions are reported as
 * onComplete(false, ...). show may be called before load, while loading, or after loading. Three
 * flags record which case applies, so the ad appears either at once or from onAdLoaded. Showing
 * needs the context to be an Activity.
 */
package pro.elrevio.ad

import android.app.Activity
import android.content.Context
import android.view.ViewGroup

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.splashad.api.ATSplashAd
import com.anythink.splashad.api.ATSplashAdExtraInfo
import com.anythink.splashad.api.ATSplashAdListener

import pro.elrevio.ad.listener.OnAdSdkSplashListener
import pro.elrevio.ad.util.AdSdkLogger

class AdSdkS_taku(
    val context: Context,
    var adContainer: ViewGroup?,
    val onLis: OnAdSdkSplashListener,
) {
    var atSplashAd: ATSplashAd?=null

    /**
     * Set at the start of load, so a later show waits for this load instead of starting another.
     */
    private var isCalleLoad: Boolean = false
    private var isLoaded: Boolean = false
    /**
     * Set by show when the ad is not ready yet; onAdLoaded reads it to display the ad as soon as
     * it arrives.
     */
    private var isNeedShowWhenLoad: Boolean = false

    fun load() {
        try {
            isCalleLoad = true
            AdSdkLogger.e("AdSdkS_taku.load():")
            atSplashAd = ATSplashAd(
                context,
                AdSdk.sConfig!!.takuKaiping,
                object : ATSplashAdListener {
                    override fun onNoAdError(adError: AdError?) {
                        onLis.onComplete(
                            false,
                            AdSdkLogger.e("AdSdkS_taku.onNoAdError():${"加载失败:code:"}${adError?.code}${" platformcode:"}${adError?.platformCode}${" msg:"}${adError?.platformMSG}")
                        )
                    }

                    override fun onAdClick(adInfo: ATAdInfo?) {
                        onLis.onAdClick()
                    }

                    override fun onAdDismiss(adInfo: ATAdInfo?, extraInfo: ATSplashAdExtraInfo?) {
                        onLis.onComplete(true, "成功")
                    }

                    override fun onAdLoadTimeout() {
                        onLis.onComplete(false, AdSdkLogger.e("AdSdkS_taku.onAdLoadTimeout():${"加载超时"}"))
                    }

                    override fun onAdLoaded(isTimeout: Boolean) {
                        AdSdkLogger.e("AdSdkS_taku.onAdLoaded():")
                        // A load flagged as timed out neither marks the ad loaded nor shows it, so
                        // a pending show stays pending.
                        if (!isTimeout) {
                            isLoaded = true
                            onLis.onAdLoaded()
                            // show() was requested before loading finished
                            if (isNeedShowWhenLoad) {
                                try {
                                    // Uses the container from the latest show call. If context is
                                    // not an Activity the cast throws, and that is reported as a
                                    // failed completion.
                                    atSplashAd!!.show(context as Activity, adContainer)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    onLis.onComplete(false, AdSdkLogger.e("AdSdkS_taku.onAdLoaded():${"异常"}"))
                                }
                            }
                        }
                    }

                    override fun onAdShow(adInfo: ATAdInfo?) {
                        AdSdkLogger.e("AdSdkS_taku.onAdShow():")
                        onLis.onAdShow()
                    }
                },
                5000
            )
            // A null sConfig or a failure while building or loading the ad is caught below and
            // reported as a failed completion.
            atSplashAd!!.loadAd()
        } catch (e: Exception) {
            e.printStackTrace()
            onLis.onComplete(false, AdSdkLogger.e("AdSdkS_taku.load():${"异常"}"))
        }
    }

    fun show(adContainer: ViewGroup) {
        try {
            AdSdkLogger.e("AdSdkS_taku.show():")
            // Kept so that a deferred show from onAdLoaded uses this container.
            this.adContainer = adContainer
            // Show before load sets the pending flag and calls load. Show during loading only sets
            // the flag. Show after onAdLoaded displays the ad immediately.
            if (isCalleLoad) {
                if (isLoaded) {
                    atSplashAd!!.show(context as Activity, adContainer)
                } else {
                    isNeedShowWhenLoad = true
                }
            } else {
                isNeedShowWhenLoad = true
                load()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            onLis.onComplete(false, AdSdkLogger.e("AdSdkS_taku.show():${"异常"}"))
        }
    }

}
