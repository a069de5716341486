/*
 * Receives the Tap feed-ad load result for TapSelfRenderSplashAdapter. It stores the first
 * returned ad on the adapter. A bidding request then reports that ad's price to Taku with a
 * bidding notice, and a plain load reports a cache load. Errors go to the adapter's loadFail,
 * which reports each failure only once.
 */
package pro.elrevio.ad.takuadapter.taptap_self_render

import com.anythink.core.api.ATAdConst
import com.anythink.core.api.ATBiddingResult
import com.tapsdk.tapad.TapAdNative
import com.tapsdk.tapad.TapFeedAd

import pro.elrevio.ad.util.AdSdkLogger

/**
 * 开屏Native
 */
class TapSelfRenderSplashAdapterFeedAdListener(
    val owner: TapSelfRenderSplashAdapter,
    private val isBidding: Boolean
) : TapAdNative.FeedAdListener {
    override fun onError(i: Int, s: String?) {
        AdSdkLogger.e("TapSelfRenderSplashAdapter.onNoAD()")
        owner.loadFail(i, s)
    }

    override fun onFeedAdLoad(list: List<TapFeedAd>?) {
        AdSdkLogger.e("TapSelfRenderSplashAdapter.onNativeAdLoad():")
        // Only the first ad in the list is used.
        owner.selfRenderAd = list?.get(0)
        if (isBidding) {
            // 返回ecpm
            val ecpm = owner.selfRenderAd!!.mediaExtraInfo["bid_price"].toString().toDouble()
            AdSdkLogger.e("TapSelfRenderSplashAdapter.onADLoaded():ecpm:$ecpm")
            // The current time in milliseconds serves as the token, and the notice lets Taku
            // report the auction outcome back to this ad.
            owner.adBiddingListener?.onC2SBiddingResultWithCache(
                ATBiddingResult.success(
                    ecpm,
                    System.currentTimeMillis().toString() + "",
                    TapSelfRenderSplashAdapterBiddingNotice(this),
                    ATAdConst.CURRENCY.RMB_CENT
                ),
                null
            )
        } else {
            owner.adLoadListener?.onAdCacheLoaded()
        }
    }
}
