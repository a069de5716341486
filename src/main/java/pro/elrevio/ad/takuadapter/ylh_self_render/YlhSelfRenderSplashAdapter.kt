/*
 * Adapts the Tencent Youlianghui native self-render ad to the Taku splash slot, serving both a
 * normal load and a client-side bid through one load path. A load initializes the network SDK,
 * requests one ad and keeps it in selfRenderAd, whose presence is what isAdReady reports. show
 * then inflates one of two splash layouts, binds the ad to image or video views and attaches the
 * layout to the host container. Exposure starts a one-second Timer whose ticks are posted to the
 * main thread to count down the skip label. Countdown end, the skip button, an ad error or a show
 * exception all lead to close, which reports dismissal once and releases the ad and timer.
 */
package pro.elrevio.ad.takuadapter.ylh_self_render

import android.app.Activity
import android.content.Context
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
import com.anythink.core.api.BaseAd
import com.anythink.core.api.MediationInitCallback
import com.anythink.network.gdt.GDTATInitManager
import com.anythink.splashad.unitgroup.api.CustomSplashAdapter
import com.qq.e.ads.cfg.VideoOption
import com.qq.e.ads.nativ.MediaView
import com.qq.e.ads.nativ.NativeADEventListener
import com.qq.e.ads.nativ.NativeADMediaListener
import com.qq.e.ads.nativ.NativeADUnifiedListener
import com.qq.e.ads.nativ.NativeUnifiedAD
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.ads.nativ.widget.NativeAdContainer
import com.qq.e.comm.constants.AdPatternType
import com.qq.e.comm.util.AdError

import java.util.HashMap
import java.util.Timer
import java.util.TimerTask

import pro.elrevio.ad.AdSdk
import pro.elrevio.ad.R
import pro.elrevio.ad.takuadapter.util.AdSdkYlhATBiddingNotice
import pro.elrevio.ad.takuadapter.util.reportLoadError
import pro.elrevio.ad.util.AdSdkBigDecimalUtil
import pro.elrevio.ad.util.AdSdkHttpUtil
import pro.elrevio.ad.util.AdSdkLogger
import pro.elrevio.ad.util.AdSdkScreenUtil
import pro.elrevio.ad.util.AdSdkUnitUtil

/**
 * 腾讯优量汇自渲染开屏广告
 */
class YlhSelfRenderSplashAdapter : CustomSplashAdapter() {

    /**
     * Taken from the "id" key of serverExtra during loading; it is both the requested ad slot and
     * the value returned as the network placement id.
     */
    var slotId: String = ""

    /**
     * Set by the load callback and cleared by destory or a lost bid, so isAdReady, show and the
     * bid notices all depend on its current value.
     */
    private var selfRenderAd: NativeUnifiedADData? = null

    /**
     * Bound to the main looper so countdown ticks from the Timer thread update the skip label on
     * the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /** 是否已回调加载失败 */
    private var isCalledFail: Boolean = false

    /** 是否调用过[close] */
    private var isCalledClose: Boolean = false

    /** 展示广告的页面 */
    private var showActivity: Activity? = null

    /** 开屏页面的容器 */
    private var showAdContainer: ViewGroup? = null

    /**
     * Created only when the ad is exposed; cancelled and nulled in destory.
     */
    private var timer: Timer? = null

    /**
     * Seconds left on the skip label. It is shared between timer ticks, and reaching a negative
     * value ends the splash.
     */
    private var timeRemain = 5

    override fun getNetworkName(): String {
        return GDTATInitManager.getInstance().networkName
    }

    override fun getNetworkPlacementId(): String {
        return slotId
    }

    override fun getNetworkSDKVersion(): String {
        return GDTATInitManager.getInstance().networkVersion
    }

    override fun loadCustomNetworkAd(
        context: Context,
        serverExtra: Map<String, Any>,
        localExtra: Map<String, Any>
    ) {
        // A normal load and a bid share the same path; isBidding only decides how success is
        // reported.
        loadOrBidding(context, serverExtra, isBidding = false)
    }

    override fun startBiddingRequest(
        context: Context,
        serverExtra: MutableMap<String, Any>,
        localExtra: MutableMap<String, Any?>?,
        biddingListener: ATBiddingListener?
    ): Boolean {
        // Returning true means the bid result arrives later, through mBiddingListener from the
        // load callback, not from this return value.
        loadOrBidding(context, serverExtra, isBidding = true)
        return true
    }

    private fun loadOrBidding(
        context: Context,
        serverExtra: Map<String, Any>,
        isBidding: Boolean
    ) {
        // Without an "id" entry no SDK call is made and the load fails at once with a
        // configuration error.
        if (serverExtra.containsKey("id")) {
            slotId = serverExtra["id"] as String
            // The app id from the SDK config is written into serverExtra before initSDK, so the
            // network initializes with that id.
            val sConfig = AdSdk.sConfig!!
            (serverExtra as HashMap<String, Any?>)["app_id"] = sConfig.takuYlhAppId
            GDTATInitManager.getInstance()
                .initSDK(context, serverExtra, object : MediationInitCallback {
                    override fun onFail(msg: String?) {
                        // Goes through loadFail, so an init failure and a later no-ad error still
                        // produce a single failure report.
                        loadFail(0, "优量汇初始化失败:$msg")
                    }

                    override fun onSuccess() {
                        postOnMainThread {
                            // Built after initialization succeeds, on the main thread, with a
                            // listener that remembers whether this is a bid.
                            val nativeExpressAD = NativeUnifiedAD(context, slotId, NativeExpressAdListener(isBidding))
                            // Requests a single ad; the load callback keeps only the first item of
                            // the list.
                            nativeExpressAD.loadData(1)
                        }
                    }
                })
            return
        }
        loadFail(0, "taku后台广告位id配置错误")
    }

    override fun isAdReady(): Boolean {
        // True from a successful load until destory or a lost bid clears the ad.
        return selfRenderAd != null
    }

    override fun show(activity: Activity, adContainer: ViewGroup) {
        try {
            AdSdkLogger.e("YlhSelfRenderSplashAdapter.show():")

            showActivity = activity
            showAdContainer = adContainer

            val sConfig = AdSdk.sConfig!!
            val shenGe = sConfig.kaiPingYuanShengLeiXing

            // A config value of 0 or 1 selects the first layout; any other value selects the
            // second, whose six extra views are set up below.
            val showAd = if (shenGe == 1 || shenGe == 0) {
                View.inflate(
                    activity,
                    R.layout.adsdk_splash_f1_g_self,
                    null
                ) as ViewGroup
            } else {
                (View.inflate(
                    activity,
                    R.layout.adsdk_splash_f2_g_self,
                    null
                ) as ViewGroup)
                    .apply {
                        // The empty listeners make each of these views clickable, so a tap landing
                        // on them is consumed there and does not reach the views behind them.
                        findViewById<View>(R.id.v_clickad_above).setOnClickListener { }
                        findViewById<View>(R.id.v_clickad_bottom).setOnClickListener { }
                        findViewById<View>(R.id.v_clickad_left1).setOnClickListener { }
                        findViewById<View>(R.id.v_clickad_right1).setOnClickListener { }
                        findViewById<View>(R.id.v_clickad_left2).setOnClickListener { }
                        findViewById<View>(R.id.v_clickad_right2).setOnClickListener { }
                    }
            }
            val tvJump: TextView = showAd.findViewById(R.id.tv_jump)
            val rlHotArea: View = showAd.findViewById(R.id.rl_clickAd)
            showAd.findViewById<View>(R.id.v_jump).apply {
                // The skip area's width and height come from the config in dp and are converted to
                // pixels for this activity.
                layoutParams.width = AdSdkUnitUtil.dp2px(activity, sConfig.daxiaoKaipingYuanshengKuanG)
                layoutParams.height = AdSdkUnitUtil.dp2px(activity, sConfig.daxiaoKaipingYuanshengGaoG)
                setOnClickListener {
                    // The skip area ends the splash directly rather than waiting for the
                    // countdown.
                    close()
                }
            }
            val container = showAd.findViewById<NativeAdContainer>(R.id.nativeAdContainer)
            val ivShot: ImageView = showAd.findViewById(R.id.iv_ad)

            //绑定广告数据
            val selfRenderAd = selfRenderAd!!
            val clickableViews: List<View> = listOf(container)

            // Only the native container is registered as clickable, so ad clicks are counted from
            // taps inside it.
            selfRenderAd.bindAdToView(activity, container, null, clickableViews)

            // 视频类型广告
            if (selfRenderAd.adPatternType == AdPatternType.NATIVE_VIDEO) {
                val mvShot: MediaView = showAd.findViewById(R.id.mv_ad)
                mvShot.visibility = View.VISIBLE
                val actualWidth = selfRenderAd.pictureWidth
                val actualHeight = selfRenderAd.pictureHeight
                // Only portrait media (width below height) gets the top-anchored scaling;
                // landscape or square media keeps the layout's centering.
                if (actualWidth < actualHeight) {
                    //竖视频：1. 去除垂直居中
                    (mvShot.layoutParams as RelativeLayout.LayoutParams).removeRule(RelativeLayout.CENTER_IN_PARENT)
                    //2. 以顶部为基准，按屏宽 9:16 的高度与容器高度之比缩放
                    mvShot.post {
                        mvShot.pivotY = 0f
                        val mBetterRatio = 9 / 16.0
                        val div =
                            AdSdkBigDecimalUtil.div(AdSdkScreenUtil.getScreenWidth(activity).toDouble(), mBetterRatio, 3)
                        val scale =
                            AdSdkBigDecimalUtil.div(container.height.toDouble(), div, 3).toFloat()
                        mvShot.scaleY = scale
                    }
                }
                // Playback starts muted with no progress bar, no user controls and a cover image
                // shown until the video plays.
                val videoOption = VideoOption.Builder()
                    .setAutoPlayMuted(true)
                    .setAutoPlayPolicy(1)
                    .setNeedProgressBar(false)
                    .setEnableUserControl(false)
                    .setNeedCoverImage(true)
                    .build()
                // Every video callback is left empty; video errors still arrive through onADError
                // below, which closes the splash.
                selfRenderAd.bindMediaView(mvShot, videoOption, object : NativeADMediaListener {
                    override fun onVideoInit() {
                    }

                    override fun onVideoLoading() {
                    }

                    override fun onVideoReady() {
                    }

                    override fun onVideoLoaded(videoDuration: Int) { //视频加载完毕时回调
                    }

                    override fun onVideoStart() {
                    }

                    override fun onVideoPause() {
                    }

                    override fun onVideoResume() {
                    }

                    override fun onVideoCompleted() {
                    }

                    override fun onVideoError(error: AdError?) {
                    }

                    override fun onVideoStop() {
                    }

                    override fun onVideoClicked() {
                    }
                })
            } else { //图片广告
                val actualWidth = selfRenderAd.pictureWidth
                val actualHeight = selfRenderAd.pictureHeight
                if (actualWidth < actualHeight) {
                    //竖图：1. 去除垂直居中
                    (ivShot.layoutParams as RelativeLayout.LayoutParams).removeRule(RelativeLayout.CENTER_IN_PARENT)
                    //2. 以顶部为基准，按屏宽 9:16 的高度与容器高度之比缩放
                    ivShot.post {
                        ivShot.pivotY = 0f
                        val mBetterRatio = 9 / 16.0
                        val div =
                            AdSdkBigDecimalUtil.div(AdSdkScreenUtil.getScreenWidth(activity).toDouble(), mBetterRatio, 3)
                        val scale =
                            AdSdkBigDecimalUtil.div(container.height.toDouble(), div, 3).toFloat()
                        ivShot.scaleY = scale
                        AdSdkLogger.e("YlhSelfRenderSplashAdapter.show():scaleY:$scale")
                    }
                }
                selfRenderAd.bindImageViews(listOf(ivShot), null)
            }

            selfRenderAd.setNativeAdEventListener(object : NativeADEventListener {
                override fun onADExposed() { //广告曝光回调
                    // The countdown, the skip label and the click hot area all begin only once the
                    // ad is actually exposed, not when the view is added.
                    startTime(tvJump)
                    tvJump.visibility = View.VISIBLE
                    rlHotArea.visibility = View.VISIBLE
                    AdSdkHttpUtil.upload(2, 1)
                    mImpressionListener.onSplashAdShow()
                }

                override fun onADStatusChanged() { //广告状态改变回调
                }

                override fun onADError(error: AdError?) { //广告错误或者视频播放错误回调
                    AdSdkLogger.e("YlhSelfRenderSplashAdapter.onADError():$error")
                    // Any ad or playback error ends the splash right away through the same path as
                    // skipping.
                    close()
                }

                override fun onADClicked() { //广告点击回调
                    mImpressionListener?.onSplashAdClicked()
                    AdSdkHttpUtil.upload(2, 2)
                }
            })

            // The inflated layout joins the host container only after all binding succeeded; an
            // exception on the way skips this and closes instead.
            adContainer.addView(showAd)
        } catch (e: Exception) {
            e.printStackTrace()
            // A failure while building the view dismisses the splash, so the host never waits on a
            // half-bound ad.
            close()
        }
    }

    /**
     * 加载失败
     */
    private fun loadFail(
        code: Int?,
        msg: String?
    ) {
        // Guards against several failure paths (init, missing id, no ad) all reaching the
        // listeners for one adapter.
        if (!isCalledFail) {
            AdSdkLogger.e("YlhSelfRenderSplashAdapter.loadFail(): code:$code msg:$msg")
            isCalledFail = true
            // Hands the code and message to both the bidding and load listeners through the shared
            // helper.
            reportLoadError(mBiddingListener, mLoadListener, code, msg)
        }
    }

    private fun startTime(tvJump: TextView) {
        timer = Timer()
        // The first tick comes after one second and repeats each second; with timeRemain at 5 the
        // label shows 4 down to 0 and the sixth tick closes.
        timer?.schedule(StartTimeTask(tvJump), 1000, 1000)
    }

    /**
     * 广告展示结束
     */
    fun close() {
        AdSdkLogger.e("YlhSelfRenderSplashAdapter.close():")
        // Repeated calls from the countdown, skip button or errors report dismissal only once.
        if (!isCalledClose) {
            isCalledClose = true
            // 回调广告关闭
            mImpressionListener.onSplashAdDismiss()
        }
        // Runs on every call; destory is null-checked, so repeating it is harmless.
        destory()
    }

    override fun destory() {
        // Releasing and nulling the ad makes isAdReady false and stops later show or bid-notice
        // calls from using it.
        selfRenderAd?.destroy()
        selfRenderAd = null
        timer?.cancel()
        timer = null
    }

    /**
     * 优量汇自渲染广告加载回调
     */
    private open inner class NativeExpressAdListener(private val isBidding: Boolean) : NativeADUnifiedListener {

        override fun onADLoaded(adList: List<NativeUnifiedADData>?) {
            // A null or empty list leaves selfRenderAd unset and reports neither success nor
            // failure.
            if (adList.isNullOrEmpty().not()) {
                selfRenderAd = adList!![0]
                AdSdkLogger.e("YlhSelfRenderSplashAdapter.onFeedAdLoad():加载成功")
                if (isBidding) {
                    // The ad's eCPM is reported as the bid price in RMB cents, with the current
                    // time in milliseconds as the token.
                    val ecpm = selfRenderAd!!.getECPM()
                    mBiddingListener?.onC2SBiddingResultWithCache(
                        ATBiddingResult.success(
                            ecpm.toDouble(),
                            System.currentTimeMillis().toString(),
                            object : ATBiddingNotice {
                                override fun getNoticePriceCurrency(): ATAdConst.CURRENCY {
                                    AdSdkLogger.e("YlhSelfRenderSplashAdapter.getNoticePriceCurrency():")
                                    return ATAdConst.CURRENCY.RMB_CENT
                                }

                                override fun notifyBidDisplay(isWinner: Boolean, displayPrice: Double) {
                                    // Each bid notice wraps the ad held at that moment, so these
                                    // callbacks act on whatever selfRenderAd currently is.
                                    AdSdkYlhATBiddingNotice(selfRenderAd)
                                        .notifyBidDisplay(isWinner, displayPrice)
                                }

                                override fun notifyBidLoss(
                                    lossCode: String?,
                                    winPrice: Double,
                                    extra: MutableMap<String, Any>?
                                ) {
                                    AdSdkYlhATBiddingNotice(selfRenderAd)
                                        .notifyBidLoss(lossCode, winPrice, extra)
                                    // A lost bid releases the ad, so isAdReady turns false and the
                                    // ad cannot be shown afterward.
                                    selfRenderAd?.destroy()
                                    selfRenderAd = null
                                }

                                override fun notifyBidWin(
                                    costPrice: Double,
                                    secondPrice: Double,
                                    extra: MutableMap<String, Any>?
                                ) {
                                    AdSdkYlhATBiddingNotice(selfRenderAd)
                                        .notifyBidWin(costPrice, secondPrice, extra)
                                }
                            },
                            ATAdConst.CURRENCY.RMB_CENT
                        ), null
                    )

                } else {
                    // 通知 Core SDK 广告加载成功
                    mLoadListener?.onAdCacheLoaded(*arrayOfNulls<BaseAd?>(0))
                }
            }
        }

        override fun onNoAD(error: AdError?) {
            // Error code and message may both be null when the SDK passes no error object.
            loadFail(error?.errorCode, error?.errorMsg)
        }
    }

    /**
     * 开启倒计时
     */
    private inner class StartTimeTask(private val tvJump: TextView) : TimerTask() {

        private val r = object : Runnable {
            override fun run() {
                // Runs on the main thread via handler, so timeRemain and the label change on one
                // thread only.
                timeRemain--
                if (timeRemain < 0) {
                    close()
                } else {
                    // The label reads 跳过 followed by the seconds left, from 4 down to 0.
                    tvJump.text = "跳过 $timeRemain"
                }
            }
        }

        override fun run() {
            //在主线程中更新ui
            handler.post(r)
        }
    }
}
