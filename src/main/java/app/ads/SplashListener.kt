package app.ads

import log.Logger
import pro.elrevio.ad.listener.OnAdSdkSplashListener

/**
 * 开屏广告回调
 * - 对接 SDK 的 OnAdSdkSplashListener 接口
 */
class SplashListener(
    private val onSplashDone: (() -> Unit)?
) : OnAdSdkSplashListener {

    override fun onAdLoaded() {
    }

    override fun onAdShow() {
        // 开屏广告成功展示，媒体可在此记录曝光
        Logger.log("onAdShow 开屏广告成功展示，媒体可在此记录曝光")
    }

    override fun onAdClick() {
    }

    /**
     * 开屏广告流程结束
     * @param success false=失败
     * @param message 失败原因
     */
    override fun onComplete(success: Boolean?, message: String) {
        if (success == false) {
            // 开屏广告加载失败
            Logger.log("onSplashAdFailToLoad 开屏广告加载失败---$message")
        }
        // Runs on success, failure and a null result alike. A null success is not logged as a
        // failure.
        onSplashDone?.invoke()
    }
}
