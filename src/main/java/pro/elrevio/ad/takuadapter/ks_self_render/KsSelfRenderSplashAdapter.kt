/*
 * Adapts a Kuaishou native ad into a Taku custom splash ad. Loading or bidding reads the slot id
 * from the server extras and initializes the SDK through KSATInitManager. It then requests one
 * native ad on the main thread, and a private listener stores that ad and reports either a cached
 * load or a C2S bid result. show() inflates one of two layouts, puts the ad's video or first image
 * into the ad container and registers that container for clicks. On impression it starts a
 * one-second timer that posts countdown ticks to the main handler; the countdown, the skip view
 * and any exception in show all end in close().
 */
package pro.elrevio.ad.takuadapter.ks_self_render

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.anythink.core.api.ATAdConst
import com.anythink.core.api.ATBiddingListener
import com.anythink.core.api.ATBiddingNotice
import com.anythink.core.api.ATBiddingResult
import com.anythink.core.api.MediationInitCallback
import com.anythink.network.ks.KSATInitManager
import com.anythink.splashad.unitgroup.api.CustomSplashAdapter
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsAdVideoPlayConfig
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsNativeAd
import com.kwad.sdk.api.KsScene

import java.util.Timer
import java.util.TimerTask

import pro.elrevio.ad.AdSdk
import pro.elrevio.ad.R
import pro.elrevio.ad.takuadapter.util.AdSdkKSATBiddingNotice
import pro.elrevio.ad.takuadapter.util.reportLoadError
import pro.elrevio.ad.util.AdSdkBigDecimalUtil
import pro.elrevio.ad.util.AdSdkHttpUtil
import pro.elrevio.ad.util.AdSdkImageLoader
import pro.elrevio.ad.util.AdSdkLogger
import pro.elrevio.ad.util.AdSdkScreenUtil
import pro.elrevio.ad.util.AdSdkUnitUtil

/**快手自渲染开屏*/
class KsSelfRenderSplashAdapter : CustomSplashAdapter() {
    /**
     * Set by the load listener and cleared by destory() or a lost bid. isAdReady() is true only
     * while this is non-null, and show() dereferences it with !!, so show must follow a successful
     * load.
     */
    internal var selfRenderAd: KsNativeAd? = null
    /**
     * Filled from the server extra "id" and returned as the placement id. It must be numeric,
     * because it is parsed with toLong() when the scene is built.
     */
    var slotId = ""
    private var timer: Timer? = null
    /**
     * Each tick decrements this before it is checked. Starting at 5, ticks at 1s to 5s show "跳过 4"
     * down to "跳过 0", and the tick at 6s reaches -1 and closes the ad.
     */
    internal var timeRemain = 5
    /**
     * Timer ticks arrive on a background thread, so they are posted through this main-looper
     * handler before they touch the TextView or call close().
     */
    internal val handler = Handler(Looper.getMainLooper())

    /**
     * Ensures onSplashAdDismiss fires at most once, even if both the skip view and the countdown
     * reach close().
     */
    private var isCalledClose = false
    /**
     * Ensures only the first failure is reported; later calls to loadFail return before logging.
     */
    private var isCalledFail = false

    private var showActivity: Activity? = null
    private var showAdContainer: ViewGroup? = null

    /**加载或竞价*/
    private fun loadOrBidding(context: Context, serverExtra: Map<String, Any>, isBidding: Boolean) {
        // A missing "id" ends the request with a failure before any SDK work starts.
        if (serverExtra.containsKey("id")) slotId = serverExtra["id"] as String
        else {
            loadFail(0, "taku后台广告位id配置错误")
            return
        }
        AdSdkLogger.e("KsSelfRenderSplashAdapter.loadOrBidding():slotId:$slotId")
        (serverExtra as HashMap<String, Any>)["app_id"] = AdSdk.sConfig!!.takuKsAppId
        KSATInitManager.getInstance().initSDK(context, serverExtra, object : MediationInitCallback {
            // The ad is requested only after initialization succeeds, on the main thread. adNum(1)
            // asks for a single ad, and the listener takes element 0.
            override fun onSuccess() = postOnMainThread {
                val scene = KsScene.Builder(slotId.toLong()).adNum(1).build()
                KsAdSDK.getLoadManager().loadNativeAd(
                    scene, LoadOrBiddingNativeAdListener(this@KsSelfRenderSplashAdapter, isBidding)
                )
            }
            // An initialization failure goes through the same once-only failure path as load
            // errors.
            override fun onFail(msg: String?) = loadFail(0, "快手初始化失败:$msg")
        })
    }

    override fun loadCustomNetworkAd(context: Context, serverExtra: Map<String, Any>, localExtra: Map<String, Any>) =
        loadOrBidding(context, serverExtra, false)

    internal fun loadFail(code: Int?, msg: String?) {
        if (isCalledFail) return
        AdSdkLogger.e("KsSelfRenderSplashAdapter.loadFail(): code:$code msg:$msg")

        isCalledFail = true
        reportLoadError(mBiddingListener, mLoadListener, code, msg)
    }

    override fun isAdReady() = selfRenderAd != null

    /**跳过按钮倒计时*/
    private fun startTime(tvJump: TextView) {
        // Fixed-rate schedule: first run after 1000 ms, then every 1000 ms. Each run only posts a
        // CountdownRunnable, so no UI work happens on the Timer thread.
        timer = Timer()
        timer!!.schedule(object : TimerTask() {
            override fun run() {
                handler.post(CountdownRunnable(this@KsSelfRenderSplashAdapter, tvJump))
            }
        }, 1000L, 1000L)
    }

    /**
     * Shared exit for the skip view, the end of the countdown and a failed show. Dismissal is
     * reported once, but destory() runs on every call.
     */
    fun close() {
        AdSdkLogger.e("KsSelfRenderSplashAdapter.close():")
        if (!isCalledClose) {
            isCalledClose = true
            mImpressionListener.onSplashAdDismiss()
        }
        destory()
    }

    /**
     * Cancelling the timer stops further scheduled ticks. The ad reference is dropped, so
     * isAdReady() becomes false.
     */
    override fun destory() {
        selfRenderAd = null
        timer?.cancel()
        timer = null
    }

    override fun getNetworkName() = KSATInitManager.getInstance().networkName
    override fun getNetworkSDKVersion() = KSATInitManager.getInstance().networkVersion
    override fun getNetworkPlacementId() = slotId

    override fun show(activity: Activity, adContainer: ViewGroup) {
        try {
            showActivity = activity
            showAdContainer = adContainer
            val sConfig = AdSdk.sConfig!!

            val view: ViewGroup =
                when (sConfig.kaiPingYuanShengLeiXing) {
                    1, 0 -> View.inflate(activity, R.layout.adsdk_splash_f1, null) as ViewGroup
                    else -> {
                        val inflateView = View.inflate(activity, R.layout.adsdk_splash_f2, null) as ViewGroup
                        // 点击区域周围的视图拦截点击
                        inflateView.findViewById<View>(R.id.v_clickad_above).setOnClickListener { }
                        inflateView.findViewById<View>(R.id.v_clickad_bottom).setOnClickListener { }
                        inflateView.findViewById<View>(R.id.v_clickad_left1).setOnClickListener { }
                        inflateView.findViewById<View>(R.id.v_clickad_right1).setOnClickListener { }
                        inflateView.findViewById<View>(R.id.v_clickad_left2).setOnClickListener { }
                        inflateView.findViewById<View>(R.id.v_clickad_right2).setOnClickListener { }
                        inflateView
                    }
                }

            view.findViewById<ImageView>(R.id.iv_logo).setImageResource(R.drawable.adsdk_ks)
            val tvJump = view.findViewById<TextView>(R.id.tv_jump)
            val rlHotArea = view.findViewById<View>(R.id.rl_clickAd)
            val vJump = view.findViewById<View>(R.id.v_jump)
            // The skip view's size comes from config values in dp, converted to pixels for this
            // activity.
            vJump.layoutParams.width = AdSdkUnitUtil.dp2px(activity, sConfig.daxiaoKaipingYuanshengKuanG)
            vJump.layoutParams.height = AdSdkUnitUtil.dp2px(activity, sConfig.daxiaoKaipingYuanshengGaoG)
            vJump.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) = close()
            })
            val layout = view.findViewById<RelativeLayout>(R.id.adContainer)

            // materialType 1 takes the video path. Any other type shows the first entry of
            // imageList, which must therefore be non-empty.
            if (selfRenderAd!!.materialType == 1) {
                val videoPlayConfig = KsAdVideoPlayConfig.Builder().videoAutoPlayType(1).build()
                val videoView = selfRenderAd!!.getVideoView(activity, videoPlayConfig)
                // A portrait video is added at full width and wrap-content height. After layout,
                // its vertical scale is set from the container height divided by a value derived
                // from the screen width. pivotY 0 makes it stretch downward from the top edge.
                if (selfRenderAd!!.videoHeight > selfRenderAd!!.videoWidth) {
                    layout.addView(videoView, RelativeLayout.LayoutParams(-1, -2))
                    videoView!!.post {
                        videoView.pivotY = 0f
                        val scale = AdSdkBigDecimalUtil.div(
                            AdSdkScreenUtil.getScreenWidth(activity), 0.5625, 3
                        )
                        val scaleX = AdSdkBigDecimalUtil.div(
                            layout.height,
                            scale,
                            3
                        ).toFloat()
                        videoView.scaleY = scaleX
                    }
                } else {
                    // A landscape or square video fills the container and is centered.
                    val lp = RelativeLayout.LayoutParams(-1, -1)
                    lp.addRule(RelativeLayout.CENTER_IN_PARENT, -1)
                    layout.addView(videoView, lp)
                }
            } else {
                val imageUrl = selfRenderAd!!.imageList!![0]!!.imageUrl
                val imageView = ImageView(activity)
                layout.addView(imageView, ViewGroup.LayoutParams(-1, -1))

                // Portrait bitmaps are center-cropped. Other bitmaps keep the ImageView's default
                // scale type.
                AdSdkImageLoader.getInstance()
                    .loadImage(imageUrl) { bitmap ->
                        if (bitmap.height > bitmap.width) imageView.scaleType =
                            ImageView.ScaleType.CENTER_CROP
                        imageView.setImageBitmap(bitmap)
                    }
            }

            // Only the media container is registered as a click view with the SDK, so taps
            // elsewhere in the layout are not reported as ad clicks.
            val clickViews = HashMap<View, Int>()
            clickViews[layout] = 2
            selfRenderAd!!.registerViewForInteraction(
                activity,
                layout,
                clickViews,
                object : KsNativeAd.AdInteractionListener {
                    override fun onDownloadTipsDialogDismiss() {}
                    override fun onDownloadTipsDialogShow() {}
                    // The countdown, skip text and hot area start only when the SDK reports the ad
                    // as shown, so no time is counted before display. The show is then uploaded
                    // and forwarded to Taku.
                    override fun onAdShow(p0: KsNativeAd?) {
                        startTime(tvJump)
                        tvJump.visibility = View.VISIBLE
                        rlHotArea.visibility = View.VISIBLE
                        AdSdkHttpUtil.upload(2, 1)
                        mImpressionListener.onSplashAdShow()
                    }

                    // Forwards the click to Taku first, then uploads it.
                    override fun onAdClicked(p0: View?, p1: KsNativeAd?) {
                        mImpressionListener?.onSplashAdClicked()
                        AdSdkHttpUtil.upload(2, 2)
                    }

                    override fun handleDownloadDialog(p0: DialogInterface.OnClickListener?) =
                        false
                })

            // The inflated layout is attached to the host container only after the media and the
            // click registration are set up.
            adContainer.addView(view)
        } catch (e: Exception) {
            e.printStackTrace()
            close()
        }
    }

    override fun startBiddingRequest(
        context: Context, serverExtra: Map<String, Any>, localExtra: Map<String, Any>?,
        biddingListener: ATBiddingListener?
    ): Boolean {
        // Bidding reuses the load path with isBidding set and returns true immediately. The price
        // arrives later through mBiddingListener.
        loadOrBidding(context, serverExtra, true)
        return true
    }

    /**
     * Receives the SDK load result. It keeps the first ad and then either reports a bid or signals
     * a cached load. A null or empty list counts as a failure.
     */
    private class LoadOrBiddingNativeAdListener(
        private val outer: KsSelfRenderSplashAdapter,
        private val isBidding: Boolean
    ) : KsLoadManager.NativeAdListener {

        override fun onNativeAdLoad(p0: MutableList<KsNativeAd>?) {
            if (p0 != null && p0.size > 0) {
                outer.selfRenderAd = p0[0]
                AdSdkLogger.e("KsSelfRenderSplashAdapter.onFeedAdLoad():加载成功")
                if (isBidding) {
                    // The ad's ecpm becomes the bid price, declared in RMB cents both in the
                    // notice and in the result. The current time in milliseconds is used as the
                    // token string.
                    val price = outer.selfRenderAd!!.ecpm.toDouble()
                    outer.mBiddingListener?.onC2SBiddingResultWithCache(
                        ATBiddingResult.success(
                            price,
                            "${System.currentTimeMillis()}", object : ATBiddingNotice {
                                override fun getNoticePriceCurrency() = ATAdConst.CURRENCY.RMB_CENT
                                override fun notifyBidLoss(
                                    lossCode: String?, winPrice: Double,
                                    extra: MutableMap<String, Any>?
                                ) {
                                    // Each notice wraps whatever ad is held at call time. After a
                                    // loss the ad is dropped, so isAdReady() turns false.
                                    AdSdkKSATBiddingNotice(outer.selfRenderAd).notifyBidLoss(
                                        lossCode, winPrice, extra
                                    )
                                    outer.selfRenderAd = null
                                }

                                override fun notifyBidWin(
                                    currencyOfWinner: Double, secondPriceCNY: Double,
                                    adDataHashMap: MutableMap<String, Any>?
                                ) {
                                    AdSdkKSATBiddingNotice(outer.selfRenderAd).notifyBidWin(
                                        currencyOfWinner, secondPriceCNY, adDataHashMap
                                    )
                                }

                                override fun notifyBidDisplay(
                                    isDisplaySuccess: Boolean,
                                    displayPriceCNY: Double
                                ) {
                                    AdSdkKSATBiddingNotice(outer.selfRenderAd).notifyBidDisplay(
                                        isDisplaySuccess, displayPriceCNY
                                    )
                                }
                            }, ATAdConst.CURRENCY.RMB_CENT
                        ), null
                    )
                } else outer.mLoadListener?.onAdCacheLoaded()
            } else outer.loadFail(0, "快手广告列表为空")
        }

        /**
         * The SDK's error code and message are passed through unchanged to the once-only failure
         * report.
         */
        override fun onError(p0: Int, p1: String?) = outer.loadFail(p0, p1)
    }

    private class CountdownRunnable(
        private val outer : KsSelfRenderSplashAdapter,
        private val tvJump : TextView
    ) : Runnable {
        /**
         * Runs on the main thread through the handler. It decrements first, then either closes the
         * ad or refreshes the skip text.
         */
        override fun run() {
            outer.timeRemain--
            if (outer.timeRemain < 0 ) outer.close()
            else tvJump.text = "跳过 ${outer.timeRemain}"
        }
    }
}
