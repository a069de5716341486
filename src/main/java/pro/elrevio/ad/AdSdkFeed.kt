/*
 * Loads native feed ads on the takuXinxiliu placement and wraps each one in a holder. load()
 * starts count separate ATNative requests and counts every answer, loaded or failed. Only after
 * the last answer does it report the gathered holders, or onError when none loaded. showOne()
 * builds a one-ad instance at full screen width and puts its holder into a container.
 */
package pro.elrevio.ad

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.nativead.api.ATNative
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.ATNativeDislikeListener
import com.anythink.nativead.api.ATNativeEventListener
import com.anythink.nativead.api.ATNativeNetworkListener
import com.anythink.nativead.api.NativeAd

import pro.elrevio.ad.listener.OnAdSdkFeedListener
import pro.elrevio.ad.listener.OnLoadAdSdkExpressListener
import pro.elrevio.ad.util.AdSdkLogger
import pro.elrevio.ad.util.AdSdkScreenUtil
import pro.elrevio.ad.util.AdSdkUnitUtil

/**
 * Feed ads on the Taku feed placement: load() requests [count] ads [widthDp] wide and reports the
 * loaded ones once every request has answered (onError when none loaded).
 */
class AdSdkFeed(
    val context: Context,
    val count: Int,
    val widthDp: Int,
    val onLis: OnLoadAdSdkExpressListener
) {
    companion object {
        /** Loads one feed ad and shows it in [adContainer]; a closed ad is removed from it. */
        fun showOne(activity: Activity, adContainer: FrameLayout, onLis: OnAdSdkFeedListener) {
            // The constructor takes a width in dp, so the screen's pixel width is converted here,
            // and load() converts it back to pixels for KEY_AD_WIDTH.
            AdSdkFeed(
                activity,
                1,
                AdSdkUnitUtil.px2dp(activity, AdSdkScreenUtil.getScreenWidth(activity)),
                object : OnLoadAdSdkExpressListener {
                    override fun onError(msg: String) {
                        onLis.onError(msg)
                    }

                    override fun onLoaded(result: MutableList<AdSdkFeedHolder>?) {
                        // onLoaded only ever arrives with a non-empty list, so the first holder
                        // exists; with a count of 1 it is the only one.
                        val feedHolder = result!![0]
                        // Delegation passes every callback to onLis unchanged except onRender and
                        // onAdClose, which first update the container.
                        feedHolder.setOnFeedListener(activity, object : OnAdSdkFeedListener by onLis {
                            override fun onRender() {
                                adContainer.removeAllViews()
                                adContainer.addView(feedHolder.view)
                                onLis.onRender()
                            }

                            override fun onAdClose() {
                                adContainer.removeAllViews()
                                onLis.onAdClose()
                            }
                        })
                        feedHolder.render()
                    }
                }).load()
        }
    }

    private val list_feedHolder = ArrayList<AdSdkFeedHolder>()
    private var answerCount = 0

    fun load() {
        val sConfig = AdSdk.sConfig
        // Unlike the other ad types, this does not wait for a settings load that is still running;
        // with sConfig unset it fails at once.
        if (sConfig == null) {
            onLis.onError(AdSdkLogger.e("AdSdkFeed.load():初始化失败"))
            return
        }
        for (i in 0 until count) {
            // lateinit lets the listener refer to atNative, which is only assigned once the
            // constructor taking that listener returns.
            lateinit var atNative: ATNative
            atNative = ATNative(context, sConfig.takuXinxiliu, object : ATNativeNetworkListener {
                override fun onNativeAdLoaded() {
                    // A load callback without a nativeAd still counts as an answer but adds no
                    // holder.
                    atNative.nativeAd?.let { list_feedHolder.add(AdSdkFeedHolder(it)) }
                    onAnswer()
                }

                override fun onNativeAdLoadFail(adError: AdError) {
                    AdSdkLogger.e("AdSdkFeed.onNativeAdLoadFail():加载失败:code:${adError.code} platformcode:${adError.platformCode} msg:${adError.platformMSG}")
                    onAnswer()
                }
            })
            atNative.setLocalExtra(mapOf(ATNative.KEY_AD_WIDTH to AdSdkUnitUtil.dp2px(context, widthDp)))
            atNative.makeAdRequest()
        }
    }

    private fun onAnswer() {
        // With count 3, two failures and one load, the first two answers return early and the
        // third reports a list of one holder; three failures end in onError instead.
        answerCount++
        if (answerCount < count) {
            return
        }
        if (list_feedHolder.isEmpty()) {
            onLis.onError(AdSdkLogger.e("AdSdkFeed.load():加载失败"))
        } else {
            onLis.onLoaded(list_feedHolder)
        }
    }

    /** One loaded feed ad: render() draws it into [view] and reports through the feed listener. */
    class AdSdkFeedHolder(private val nativeAd: NativeAd) {
        var view: View? = null
        private lateinit var activity: Activity
        private lateinit var onLis: OnAdSdkFeedListener

        fun setOnFeedListener(activity: Activity, onLis: OnAdSdkFeedListener) {
            this.activity = activity
            this.onLis = onLis
        }

        fun render() {
            // Uses the activity stored by setOnFeedListener(), which must run first, or the
            // lateinit read throws.
            val adView = ATNativeAdView(activity)
            nativeAd.setNativeEventListener(object : ATNativeEventListener {
                override fun onAdImpressed(view: ATNativeAdView, adInfo: ATAdInfo) {
                    onLis.onAdShow()
                }

                override fun onAdClicked(view: ATNativeAdView, adInfo: ATAdInfo) {
                    onLis.onAdClick()
                }
            })
            nativeAd.setDislikeCallbackListener(object : ATNativeDislikeListener {
                override fun onAdCloseButtonClick(view: ATNativeAdView, adInfo: ATAdInfo) {
                    onLis.onAdClose()
                }
            })
            nativeAd.renderAdContainer(adView, null)
            // view is set before onRender, so a listener such as showOne()'s can add it to a
            // container at that point.
            view = adView
            onLis.onRender()
        }
    }
}
