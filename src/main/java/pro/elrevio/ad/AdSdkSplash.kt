/*
 * Shows a splash ad. show() waits through AdSdk.checkIsInitFinish and, once settings exist, hands
 * the activity, container and listener to AdSdkS_taku. Without settings it ends at once with
 * onComplete(false, message).
 */
package pro.elrevio.ad

import android.app.Activity
import android.widget.FrameLayout

import pro.elrevio.ad.bean.AdSdkConfigBean
import pro.elrevio.ad.listener.OnAdSdkSplashListener
import pro.elrevio.ad.util.AdSdkLogger

/** Splash ad in [adContainer], on the Taku splash placement (AdSdkS_taku). */
class AdSdkSplash(
    val activity: Activity,
    val adContainer: FrameLayout,
    val onLis: OnAdSdkSplashListener
) {
    fun show() {
        AdSdk.checkIsInitFinish(object : AdSdk.OnAdSdkCheckInitListener {
            override fun onFailed() {
                onLis.onComplete(false, AdSdkLogger.e("AdSdkSplash.onFailed():初始化失败"))
            }

            override fun onSuccess(sConfig: AdSdkConfigBean.Data) {
                AdSdkS_taku(activity, adContainer, onLis).show(adContainer)
            }
        })
    }
}
