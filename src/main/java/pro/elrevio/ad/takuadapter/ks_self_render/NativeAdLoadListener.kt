/*
 * Takes the KS native-ad load result for one adapter request and passes it back into that adapter.
 * A null or empty list, or an error, goes to adapter.loadFail, which reports only once. For a
 * bidding request, the first ad's eCPM becomes the bid price in RMB cents, and the display, win
 * and loss notices are forwarded to AdSdkKSATBiddingNotice. For a plain load, only onAdCacheLoaded
 * is signalled.
 */
package pro.elrevio.ad.takuadapter.ks_self_render

import com.anythink.core.api.ATAdConst
import com.anythink.core.api.ATBiddingNotice
import com.anythink.core.api.ATBiddingResult
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsNativeAd
import pro.elrevio.ad.takuadapter.util.AdSdkKSATBiddingNotice
import pro.elrevio.ad.util.AdSdkLogger

class NativeAdLoadListener : KsLoadManager .NativeAdListener {


    val adapter : KsSelfRenderDialogAdapter
    val isBidding : Boolean


    constructor(
        adapter : KsSelfRenderDialogAdapter ,
        isBidding : Boolean
    ) {
        this.adapter = adapter
        this.isBidding = isBidding
    }

    /**
     * Passes the KS error code and message through unchanged.
     */
    override fun onError(i: Int, s: String?) {
        AdSdkLogger.e("KsSelfRenderDialogAdapter.onNoAD()")

        adapter.loadFail(i , s)
    }

    override fun onNativeAdLoad(ksNativeAds: List<KsNativeAd> ?) {
        AdSdkLogger.e("KsSelfRenderDialogAdapter.onNativeAdLoad():")

        // Only the first ad is kept. A null or empty list is reported as a load failure.
        adapter.selfRenderAd = ksNativeAds?.firstOrNull()
        if (adapter.selfRenderAd == null) {
            adapter.loadFail(-1 , "no native ad returned")
            return
        }

        // isBidding is fixed when the listener is created in loadOrBidding, so the same request
        // decides which callback is used. The current time in milliseconds serves as the bid's
        // token string.
        if (isBidding){

            val ksNativeAd = adapter.selfRenderAd!!
            val ecpm = ksNativeAd.getECPM().toDouble()
            AdSdkLogger.e("KsSelfRenderDialogAdapter.onADLoaded():ecpm:$ecpm")
            adapter.biddingListener()?.onC2SBiddingResultWithCache(
                ATBiddingResult.success(
                    ecpm ,
                    "" + System.currentTimeMillis(),
                    object : ATBiddingNotice {

                        override fun getNoticePriceCurrency(): ATAdConst.CURRENCY {
                            AdSdkLogger.e("KsSelfRenderDialogAdapter.getNoticePriceCurrency():")
                            return ATAdConst.CURRENCY.RMB_CENT
                        }

                        override fun notifyBidDisplay(isWin: Boolean, price: Double) {
                            // A new wrapper is built on each call from whatever selfRenderAd holds
                            // at that moment. That value may already be null after destory or a
                            // lost bid.
                            AdSdkKSATBiddingNotice(adapter.selfRenderAd)
                                .notifyBidDisplay(isWin, price)
                        }

                        override fun notifyBidLoss(
                            errorCode: String?,
                            winPrice: Double,
                            auctionExtInfo: Map<String, Any?>?
                        ) {
                            AdSdkKSATBiddingNotice(adapter.selfRenderAd)
                                .notifyBidLoss(errorCode, winPrice, auctionExtInfo)
                            // Dropping the ad after a loss makes isAdReady false, so the ad cannot
                            // be shown later.
                            adapter.selfRenderAd = null
                        }

                        override fun notifyBidWin(
                            cost: Double,
                            secondPrice: Double,
                            auctionExtInfo: Map<String, Any?>?
                        ) {
                            AdSdkKSATBiddingNotice(adapter.selfRenderAd)
                                .notifyBidWin(cost, secondPrice, auctionExtInfo)
                        }
                    },
                    ATAdConst.CURRENCY.RMB_CENT
                ),
                null
            )
        } else {
            // In a non-bidding load, a stored ad means the load succeeded, and this tells the
            // framework the ad is ready.
            adapter.loadListener()?.onAdCacheLoaded()
        }
    }

}
