/*
 * Wraps the ad SDK's interstitial, reward, feed and splash objects around one Activity, and every
 * entry point first checks AdConfig.isShowAd. The interstitial and reward objects are cached in
 * dialog and reward. They are built on first use and cleared by their listeners on close or error,
 * so the next show creates a fresh SDK object bound to the new callback. Feed ads are gated by
 * feedLoading and feedShown, and a valid reward close feeds AdConfig.addRewardCount.
 */
package app.ads

import android.app.Activity
import android.widget.FrameLayout
import log.Logger
import toast.ToastUtils
import pro.elrevio.ad.AdSdkDialog
import pro.elrevio.ad.AdSdkFeed
import pro.elrevio.ad.AdSdkReward
import pro.elrevio.ad.AdSdkSplash
import pro.elrevio.ad.listener.OnAdSdkDialogListener
import pro.elrevio.ad.listener.OnAdSdkFeedListener
import pro.elrevio.ad.listener.OnAdSdkRewardListener

/**
 * 广告控制器
 * - 插屏、激励、Feed、开屏广告的加载和展示
 * - 是否展示广告由 AdConfig 决定
 */
class AdController(private var activity: Activity) {

    private var dialog: AdSdkDialog? = null
    private var reward: AdSdkReward? = null
    private var feedLoading = false
    private var feedShown = false
    private var rewardClosed = false

    /** 加载并展示插屏广告 */
    fun loadInterstitial(
        id: String,
        callback: ((Boolean, Boolean, Boolean) -> Unit)?
    ) {
        // With ads off, the callback still fires, with the same flags an interstitial error gives:
        // (false, true, false).
        if (!AdConfig.isShowAd) {
            callback?.invoke(false, true, false)
            return
        }
        Logger.log("onInterstitialAdLoad 广告加载")
        if (dialog == null) {
            // A call made while dialog is still set reuses the listener built with the earlier
            // call's callback. onAdClose and onError clear dialog, so the next call after a close
            // or a failure gets a fresh listener.
            dialog = AdSdkDialog(activity, InterstitialListener(callback, this))
        }
        dialog?.hasVoice = false
        dialog?.show()
    }

    /** 加载并展示激励广告 */
    fun showReward(id: String, callback: ((Boolean) -> Unit)?) {
        // Unlike the interstitial, turning ads off here returns without calling the callback.
        if (!AdConfig.isShowAd) return
        if (reward == null) {
            reward = AdSdkReward(activity, object : OnAdSdkRewardListener {
                override fun onAdLoad() {}
                override fun onAdShow() {}
                override fun onAdClick() {}
                override fun onVideoComplete() {}
                override fun onVideoCached() {}
                override fun onReward() {
                    rewardClosed = true
                }
                override fun onAdClose(isValid: Boolean) {
                    // The close flag from the SDK overrides what onReward set, so the result
                    // passed on depends only on isValid. Only a valid close counts toward the
                    // reward limit.
                    rewardClosed = isValid
                    if (rewardClosed) AdConfig.addRewardCount()
                    // Clearing reward makes the next showReward build a new object and listener
                    // with that call's callback.
                    reward = null
                    callback?.invoke(rewardClosed)
                }
                override fun onError(msg: String) {
                    reward = null
                    Logger.log("onRewardAdLoadError 广告加载失败---$msg")
                    ToastUtils.show("广告加载失败,请稍后再试")
                    callback?.invoke(rewardClosed)
                }
            })
        }
        reward?.show()
    }

    /** 展示信息流 Feed 广告 */
    fun showFeed(id: String, adContainer: FrameLayout) {
        if (!AdConfig.isShowAd) return
        // feedShown is never cleared, so once one feed ad has shown, this controller shows no
        // more; feedLoading blocks a second request while one is pending.
        if (feedShown) return
        if (feedLoading) return
        feedLoading = true
        AdSdkFeed.showOne(activity, adContainer, object : OnAdSdkFeedListener {
            override fun onRender() {}
            override fun onAdShow() {
                feedShown = true
                feedLoading = false
            }
            override fun onAdClick() {}
            override fun onAdClose() {}
            override fun onError(msg: String) {
                // An error clears only the loading flag, so a later call may retry.
                feedLoading = false
            }
        })
    }

    /** 展示开屏广告 */
    fun showSplash(id: String, layout: FrameLayout, onDone: () -> Unit) {
        if (!AdConfig.isShowAd) {
            onDone.invoke()
            return
        }
        // SplashListener calls onDone from onComplete whether the splash succeeded or failed.
        val listener = SplashListener(onDone)
        AdSdkSplash(activity, layout, listener).show()
    }

    /** 插屏广告回调处理 */
    class InterstitialListener(
        private val callback: ((Boolean, Boolean, Boolean) -> Unit)?,
        private val controller: AdController
    ) : OnAdSdkDialogListener {
        override fun onLoaded() {
            Logger.log("onInterstitialAdLoad 广告成功加载")
        }
        override fun onAdShow() {
            Logger.log("onInterstitialAdShow 广告成功展示")
        }
        override fun onAdClick() {}
        override fun onAdClose() {
            if (controller.dialog != null) {
                controller.dialog = null
            }
            Logger.log("onInterstitialAdDismiss 广告关闭")
            // A close reports (true, false, false), while an error reports (false, true, false).
            callback?.invoke(true, false, false)
        }
        override fun onError(msg: String) {
            controller.dialog = null
            callback?.invoke(false, true, false)
        }
    }
}
