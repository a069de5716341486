/*
 * Shows a rewarded video. show() waits through AdSdk.checkIsInitFinish for the settings, creates
 * an ATRewardVideoAd on the takuJili placement, loads it and shows it as soon as it has loaded.
 * Taku's callbacks are forwarded to the listener; a settings or load failure reaches onError with
 * the logged message.
 */
package pro.elrevio.ad

import android.app.Activity

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.rewardvideo.api.ATRewardVideoAd
import com.anythink.rewardvideo.api.ATRewardVideoListener

import pro.elrevio.ad.bean.AdSdkConfigBean
import pro.elrevio.ad.listener.OnAdSdkRewardListener
import pro.elrevio.ad.util.AdSdkLogger

/** Rewarded video on the Taku reward placement: show() loads it and shows it once loaded. */
class AdSdkReward(
    val activity: Activity,
    val onLis: OnAdSdkRewardListener
) {
    /**
     * Set by onReward and passed to onAdClose, so the listener can tell a video closed after its
     * reward from one closed early. It is only ever set to true, so it carries over between show()
     * calls on one instance.
     */
    private var isRewarded = false

    fun show() {
        AdSdk.checkIsInitFinish(object : AdSdk.OnAdSdkCheckInitListener {
            override fun onFailed() {
                onLis.onError(AdSdkLogger.e("AdSdkReward.onFailed():初始化失败"))
            }

            override fun onSuccess(sConfig: AdSdkConfigBean.Data) {
                val rewardVideo = ATRewardVideoAd(activity, sConfig.takuJili)
                rewardVideo.setAdListener(object : ATRewardVideoListener {
                    override fun onRewardedVideoAdLoaded() {
                        // A loaded rewarded video is already cached.
                        onLis.onAdLoad()
                        onLis.onVideoCached()
                        // Shown at once on load, so the listener sees onAdLoad and onVideoCached,
                        // then onAdShow when play starts, then onReward and onVideoComplete as
                        // Taku reports them, and onAdClose last.
                        rewardVideo.show(activity)
                    }

                    override fun onRewardedVideoAdFailed(adError: AdError) {
                        onLis.onError(AdSdkLogger.e("AdSdkReward.onRewardedVideoAdFailed():加载失败:code:${adError.code} platformcode:${adError.platformCode} msg:${adError.platformMSG}"))
                    }

                    override fun onRewardedVideoAdPlayStart(adInfo: ATAdInfo) {
                        onLis.onAdShow()
                    }

                    override fun onRewardedVideoAdPlayEnd(adInfo: ATAdInfo) {
                        onLis.onVideoComplete()
                    }

                    override fun onRewardedVideoAdPlayClicked(adInfo: ATAdInfo) {
                        onLis.onAdClick()
                    }

                    override fun onReward(adInfo: ATAdInfo) {
                        isRewarded = true
                        onLis.onReward()
                    }

                    override fun onRewardedVideoAdClosed(adInfo: ATAdInfo) {
                        onLis.onAdClose(isRewarded)
                    }
                })
                rewardVideo.load()
            }
        })
    }
}
