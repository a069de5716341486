/*
 * Offers the feed list activity as a reward ad list, forwarding the same events as the dialog
 * variant. load() waits for SDK initialization, then starts a batch with isReward true, so the
 * activity uses sConfig.liebiaoShuliangDuo as its request count. show() loads first if needed,
 * skips a batch known to have failed, and otherwise opens the activity.
 */
package pro.elrevio.ad

import android.content.Context

import pro.elrevio.ad.bean.AdSdkConfigBean
import pro.elrevio.ad.listener.OnAdSdkListRewardListener
import pro.elrevio.ad.util.AdSdkLogger

class AdSdkListReward(
    val context: Context,
    val onAdSdkListRewardListener: OnAdSdkListRewardListener
) {
    var isCalledLoad = false
    var isLoadFail = false

    fun load() {
        // Set before the asynchronous init check, so a show() that follows does not start a second
        // load.
        isCalledLoad = true
        AdSdk.checkIsInitFinish(object : AdSdk.OnAdSdkCheckInitListener {
            override fun onFailed() {
                onAdSdkListRewardListener.onError(AdSdkLogger.e("AdSdkListReward.onFailed():初始化失败"))
            }

            override fun onSuccess(sConfig: AdSdkConfigBean.Data) {
                AdSdkFeedListAdActivity.load(context, true, object : AdSdkFeedListAdActivity.OnLis {
                    override fun onLoadFail() {
                        isLoadFail = true
                        onAdSdkListRewardListener.onError(AdSdkLogger.e("AdSdkListReward.onLoadFail():加载失败"))
                    }

                    override fun onLoadSuccess() {
                        onAdSdkListRewardListener.onLoaded()
                    }

                    override fun onShowed() {
                        onAdSdkListRewardListener.onAdShow()
                    }

                    override fun onClick() {
                        onAdSdkListRewardListener.onAdClick()
                    }

                    override fun onFinish() {
                        onAdSdkListRewardListener.onAdClose()
                    }
                })
            }
        })
    }

    fun show() {
        show(context)
    }

    fun show(context: Context) {
        if (isCalledLoad.not()) {
            load()
        }
        // Only a batch failure sets this flag; init failure does not. show() called right after
        // load() usually opens the activity before any result arrives.
        if (isLoadFail) {
            return
        }
        AdSdkFeedListAdActivity.show(context)
    }
}
