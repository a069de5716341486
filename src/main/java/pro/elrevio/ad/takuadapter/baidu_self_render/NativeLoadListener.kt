/*
 * Receives Baidu's feed-ad load results for the adapter held by an OnSuccessTask. On success it
 * stores the first response in the adapter, then, depending on task.isBidding, either reports a
 * price through the adapter's bidding listener or signals a cached load. Both failure callbacks go
 * through loadFail, so only the first failure reaches the framework.
 */
package pro.elrevio.ad.takuadapter.baidu_self_render

import com.anythink.core.api.ATAdConst
import com.anythink.core.api.ATBiddingNotice
import com.anythink.core.api.ATBiddingResult
import com.anythink.network.gdt.GDTATBiddingNotice
import com.baidu.mobads.sdk.api.BaiduNativeManager
import com.baidu.mobads.sdk.api.NativeResponse

import pro.elrevio.ad.takuadapter.util.AdSdkBaiduATBiddingNotice
import pro.elrevio.ad.util.AdSdkLogger

class NativeLoadListener(private val task: OnSuccessTask) : BaiduNativeManager.FeedAdListener {
    override fun onNativeLoad(responses: MutableList<NativeResponse>?) {
        AdSdkLogger.e("BaiduSelfRenderDialogAdapter.onNativeAdLoad():")
        val adapter = task.adapter
        // Only the first response is kept: a null list stores null, and an empty list makes get(0)
        // throw.
        adapter.selfRenderAd = responses?.get(0)
        if (task.isBidding) {
            val ecpm = adapter.selfRenderAd!!.getECPMLevel()
            val ecpm1 = if (ecpm == "") "1" else ecpm
            val ecpm2 = ecpm1.toDouble()
            AdSdkLogger.e("BaiduSelfRenderDialogAdapter.onADLoaded():ecpm:$ecpm2")
            val bin = adapter.biddingListener()
            // The price is declared in RMB cents on both the result and the notice, and the
            // current time in milliseconds is passed as the result's string argument.
            bin?.onC2SBiddingResultWithCache(
                ATBiddingResult.success(
                    ecpm2,
                    "" + System.currentTimeMillis(),
                    object : ATBiddingNotice{
                        override fun getNoticePriceCurrency(): ATAdConst.CURRENCY {
                            AdSdkLogger.e("BaiduSelfRenderDialogAdapter.getNoticePriceCurrency():")
                            return ATAdConst.CURRENCY.RMB_CENT
                        }

                        // Each notice call wraps the current selfRenderAd in a fresh
                        // AdSdkBaiduATBiddingNotice and forwards to it.
                        override fun notifyBidDisplay(isWinner: Boolean, displayPrice: Double) {
                            (AdSdkBaiduATBiddingNotice(adapter.selfRenderAd) as GDTATBiddingNotice).notifyBidDisplay(isWinner, displayPrice)
                        }

                        override fun notifyBidLoss(
                            lossCode: String?,
                            winPrice: Double,
                            extra: MutableMap<String, Any>?
                        ) {
                            (AdSdkBaiduATBiddingNotice(adapter.selfRenderAd) as GDTATBiddingNotice).notifyBidLoss(lossCode, winPrice, extra)
                            // A lost bid drops the ad, so isAdReady turns false.
                            adapter.selfRenderAd=null
                        }

                        override fun notifyBidWin(costPrice: Double, secondPrice: Double, extra: MutableMap<String, Any>?) {
                            (AdSdkBaiduATBiddingNotice(adapter.selfRenderAd) as GDTATBiddingNotice).notifyBidWin(costPrice, secondPrice, extra)
                        }
                    },
                    ATAdConst.CURRENCY.RMB_CENT), null
            )
        } else {
            adapter.loadListener()?.onAdCacheLoaded()
        }
    }

    override fun onNativeFail(code: Int, msg: String?, nativeResponse: NativeResponse?) {
        AdSdkLogger.e("BaiduSelfRenderDialogAdapter.onNoAD()")
        task.adapter.loadFail(code, msg)
    }

    override fun onNoAd(code: Int, msg: String?, nativeResponse: NativeResponse?) {
        AdSdkLogger.e("BaiduSelfRenderDialogAdapter.onNoAD()")
        task.adapter.loadFail(code, msg)
    }

    /**
     * Video download and landing-page close events are not handled.
     */
    override  fun onVideoDownloadSuccess() {
    }

    override  fun onVideoDownloadFailed() {
    }

    override  fun onLpClosed() {
    }
}
