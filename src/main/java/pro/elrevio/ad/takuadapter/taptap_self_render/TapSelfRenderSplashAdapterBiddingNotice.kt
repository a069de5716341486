/*
 * Receives Taku's win, loss and display outcomes for a bid placed by
 * TapSelfRenderSplashAdapterFeedAdListener. It passes each one to an AdSdkTapATBiddingNotice
 * wrapped around the adapter's current ad, reaching that adapter through the listener's owner.
 */
package pro.elrevio.ad.takuadapter.taptap_self_render

import com.anythink.core.api.ATAdConst
import com.anythink.core.api.ATBiddingNotice

import pro.elrevio.ad.takuadapter.util.AdSdkTapATBiddingNotice
import pro.elrevio.ad.util.AdSdkLogger

/**
 * 开屏反馈
 */
class TapSelfRenderSplashAdapterBiddingNotice(
    private val owner: TapSelfRenderSplashAdapterFeedAdListener
) : ATBiddingNotice {
    override fun notifyBidDisplay(isWinner: Boolean, winPrice: Double) {
        AdSdkTapATBiddingNotice(owner.owner.selfRenderAd).notifyBidDisplay(isWinner, winPrice)
    }

    override fun getNoticePriceCurrency(): ATAdConst.CURRENCY {
        AdSdkLogger.e("TapSelfRenderSplashAdapter.getNoticePriceCurrency():")
        // Matches the RMB_CENT currency the listener used when it reported the bid price.
        return ATAdConst.CURRENCY.RMB_CENT
    }

    override fun notifyBidLoss(lossCode: String?, winPrice: Double, extendMap: Map<String, Any?>?) {
        AdSdkTapATBiddingNotice(owner.owner.selfRenderAd).notifyBidLoss(lossCode, winPrice, extendMap)
        // A lost ad is dropped so the adapter stops reporting itself as ready.
        owner.owner.selfRenderAd = null
    }

    override fun notifyBidWin(costPrice: Double, priceLevel: Double, extendMap: Map<String, Any?>?) {
        AdSdkTapATBiddingNotice(owner.owner.selfRenderAd).notifyBidWin(costPrice, priceLevel, extendMap)
    }
}
