/*
 * Receives the Kuaishou feed load result for one KsFeedLoadRunnable and hands it to that task's
 * adapter. Errors go to the adapter's loadFail. A returned ad is stored on the adapter and then
 * reported in one of two ways, chosen by the task's bidding flag: as a C2S bidding result priced
 * from its ecpm, or as a plain cache load. Finally an interaction listener is attached so that
 * clicks, impressions and dislikes reach the adapter's interstitial listener and close path. The
 * ad must be stored first, because the bid notices and the later steps read adapter.ksFeedAd.
 */
package pro.elrevio.ad.takuadapter.ks_feed

import com.anythink.core.api.ATAdConst
import com.anythink.core.api.ATBiddingNotice
import com.anythink.core.api.ATBiddingResult
import com.anythink.network.ks.KSATBiddingNotice
import com.kwad.sdk.api.KsFeedAd
import com.kwad.sdk.api.KsLoadManager
import pro.elrevio.ad.takuadapter.util.AdSdkKSATBiddingNotice
import pro.elrevio.ad.util.AdSdkLogger

class FeedAdLoadListener(private val task: KsFeedLoadRunnable) : KsLoadManager.FeedAdListener {

    /**
     * The SDK code and message are passed on unchanged; loadFail reports only the first failure
     * for each adapter.
     */
    override fun onError(code: Int, msg: String?) {
        task.adapter.loadFail(code, msg)
    }

    override fun onFeedAdLoad(ads: MutableList<KsFeedAd>?) {
        AdSdkLogger.e("KsFeedDialogAdapter.onFeedAdLoad():")
        // Only the first returned ad is kept; an empty result is reported as a load failure.
        val firstAd = ads?.firstOrNull()
        if (firstAd == null) {
            task.adapter.loadFail(-1, "no feed ad returned")
            return
        }
        task.adapter.ksFeedAd = firstAd

        val isBidding = task.isBidding
        val adapter = task.adapter
        if (isBidding) {
            // The price is read from the stored ad's ecpm and reported in RMB cents, the same
            // currency returned below. The current time in milliseconds is passed as the result's
            // second value.
            val ecpm = adapter.ksFeedAd!!.ecpm.toDouble()
            AdSdkLogger.e("KsFeedDialogAdapter.onADLoaded():ecpm:$ecpm")
            adapter.biddingListener?.onC2SBiddingResultWithCache(ATBiddingResult.success(
                ecpm,
                "" + System.currentTimeMillis(),
                object : ATBiddingNotice {
                    override fun getNoticePriceCurrency(): ATAdConst.CURRENCY {
                        AdSdkLogger.e("KsFeedDialogAdapter.getNoticePriceCurrency():")
                        return ATAdConst.CURRENCY.RMB_CENT
                    }

                    // Each notice wraps whatever ad the adapter holds at the moment the notice is
                    // called, so it reflects later changes to ksFeedAd.
                    override fun notifyBidDisplay(isWinner: Boolean, displayPrice: Double) {
                        (AdSdkKSATBiddingNotice(adapter.ksFeedAd) as KSATBiddingNotice).notifyBidDisplay(isWinner, displayPrice)
                    }

                    override fun notifyBidLoss(lossCode: String?, winPrice: Double, extra: MutableMap<String, Any>?) {
                        (AdSdkKSATBiddingNotice(adapter.ksFeedAd) as KSATBiddingNotice).notifyBidLoss(lossCode, winPrice, extra)
                        // After a lost bid the ad is dropped, so isAdReady turns false.
                        adapter.ksFeedAd = null
                    }

                    override fun notifyBidWin(
                        costPrice: Double,
                        secondPrice: Double,
                        extra: MutableMap<String, Any>?
                    ) {
                        (AdSdkKSATBiddingNotice(adapter.ksFeedAd) as KSATBiddingNotice).notifyBidWin(costPrice, secondPrice, extra)
                    }

                },

                ATAdConst.CURRENCY.RMB_CENT
            ), null)
        } else {
            // Without bidding, success is reported at once; ksFeedAd is already set, so isAdReady
            // is true.
            adapter.loadListener?.onAdCacheLoaded()
        }

        // Feed callbacks are mapped onto interstitial callbacks because this ad is shown as an
        // interstitial dialog.
        adapter.ksFeedAd!!.setAdInteractionListener(object : KsFeedAd.AdInteractionListener {
            override fun onAdClicked() {
                AdSdkLogger.e("KsFeedDialogAdapter.onAdClicked():")
                adapter.impressListener?.onInterstitialAdClicked()
            }
            override fun onAdShow() {
                AdSdkLogger.e("KsFeedDialogAdapter.onAdShow():")
                adapter.impressListener?.onInterstitialAdShow()
            }

            override fun onDislikeClicked() {
                AdSdkLogger.e("KsFeedDialogAdapter.onDislikeClicked():")
                // Goes through close, which sends the close callback at most once and clears the
                // ad.
                adapter.close()
            }

            override fun onDownloadTipsDialogDismiss() {

            }

            override fun onDownloadTipsDialogShow() {

            }
        })
    }

}
