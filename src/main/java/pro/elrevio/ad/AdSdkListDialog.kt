/*
 * Offers the feed list activity as a non-reward ad list. load() waits for SDK initialization, then
 * starts a batch with isReward false and forwards each activity event to the caller's listener,
 * reporting onFinish as onAdClose. show() loads first if needed, skips a batch known to have
 * failed, and otherwise opens the activity.
 */
package pro.elrevio.ad

import android.content.Context

import pro.elrevio.ad.bean.AdSdkConfigBean
import pro.elrevio.ad.listener.OnAdSdkListDialogListener
import pro.elrevio.ad.util.AdSdkLogger

class AdSdkListDialog(
    val context: Context,
    val onAdSdkListDialogListener: OnAdSdkListDialogListener
) {
    var isCalledLoad = false
    var isLoadFail = false

    fun load() {
        // Set before the asynchronous init check, so a show() that follows does not start a second
        // load.
        isCalledLoad = true
        AdSdk.checkIsInitFinish(object : AdSdk.OnAdSdkCheckInitListener {
            override fun onFailed() {
                onAdSdkListDialogListener.onError(AdSdkLogger.e("AdSdkListDialog.onFailed():初始化失败"))
            }

            override fun onSuccess(sConfig: AdSdkConfigBean.Data) {
                AdSdkFeedListAdActivity.load(context, false, object : AdSdkFeedListAdActivity.OnLis {
                    override fun onLoadFail() {
                        isLoadFail = true
                        onAdSdkListDialogListener.onError(AdSdkLogger.e("AdSdkListDialog.onLoadFail():加载失败"))
                    }

                    override fun onLoadSuccess() {
                        onAdSdkListDialogListener.onLoaded()

                    }

                    override fun onShowed() {
                        onAdSdkListDialogListener.onAdShow()
                    }

                    override fun onClick() {
                        onAdSdkListDialogListener.onAdClick()
                    }

                    override fun onFinish() {
                        onAdSdkListDialogListener.onAdClose()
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
        // Only a batch failure sets this flag; init failure does not. Loading is asynchronous, so
        // show() called right after load() usually finds it false and opens the activity before
        // any ad arrives.
        if (isLoadFail) {
            return
        }
        AdSdkFeedListAdActivity.show(context)
    }
}
