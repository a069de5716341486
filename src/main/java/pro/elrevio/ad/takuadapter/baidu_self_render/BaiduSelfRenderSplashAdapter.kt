/*
 * Bridges a Baidu self-rendered native feed ad into a Taku splash slot, for both a plain load and
 * a client-side bid. Both entry points go through loadOrBidding, which starts the Baidu SDK and
 * then posts OnSuccessTask to request a feed ad. Its listener keeps the first response in
 * selfRenderAd and reports either a price or a cache-loaded event. show() later inflates a layout,
 * renders the stored video or image into it and registers it with Baidu, and exposure starts a
 * one-second Timer that counts timeRemain down through the main-thread handler. close() dismisses
 * at most once and then always runs destory, which drops the ad and cancels the timer.
 */
package pro.elrevio.ad.takuadapter.baidu_self_render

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
import com.anythink.network.baidu.BaiduATInitManager
import com.anythink.network.gdt.GDTATBiddingNotice
import com.anythink.splashad.unitgroup.api.CustomSplashAdapter
import com.baidu.mobads.sdk.api.BaiduNativeManager
import com.baidu.mobads.sdk.api.NativeResponse
import com.baidu.mobads.sdk.api.RequestParameters
import com.baidu.mobads.sdk.api.XNativeView

import java.util.Timer
import java.util.TimerTask

import pro.elrevio.ad.AdSdk
import pro.elrevio.ad.R
import pro.elrevio.ad.takuadapter.util.AdSdkBaiduATBiddingNotice
import pro.elrevio.ad.takuadapter.util.reportLoadError
import pro.elrevio.ad.util.AdSdkHttpUtil
import pro.elrevio.ad.util.AdSdkImageLoader
import pro.elrevio.ad.util.AdSdkLogger
import pro.elrevio.ad.util.AdSdkUnitUtil

class BaiduSelfRenderSplashAdapter : CustomSplashAdapter() {


    /**
     * Needs a String "id" in serverExtra, which becomes slotId for the later feed request. The map
     * is then cast to HashMap and changed in place, so the caller must pass a mutable HashMap.
     */
    private fun loadOrBidding(context: Context, serverExtra: Map<String, Any>, isBidding: Boolean) {
        if (serverExtra.containsKey("id")) {
            slotId = serverExtra["id"] as String
            AdSdkLogger.e("BaiduSelfRenderSplashAdapter.loadOrBidding():slotId:$slotId")

            (serverExtra as HashMap)["app_id"] = AdSdk.sConfig!!.takuBaiduAppId
            BaiduATInitManager.getInstance()
                    .initSDK(
                            context,
                            serverExtra,
                            object : MediationInitCallback {
                                override fun onFail(msg: String?) {
                                    // Init failures are reported with code 0, with the SDK's
                                    // message appended.
                                    loadFail(0, "百度初始化失败:$msg")
                                }

                                override fun onSuccess() {
                                    // The feed request is not made inside the init callback; it is
                                    // handed to postOnMainThread as an OnSuccessTask, which
                                    // carries the bidding flag so the listener knows which result
                                    // to report.
                                    postOnMainThread(OnSuccessTask(this@BaiduSelfRenderSplashAdapter, context, isBidding))
                                }
                            })

        } else {
            // With no "id" the load fails at once and the Baidu SDK is never touched.
            loadFail(0, "taku后台广告位id配置错误")
        }
    }


    override fun loadCustomNetworkAd(
            context: Context,
            serverExtra: Map<String, Any>,
            localExtra: Map<String, Any>
    ) {
        // Waterfall path: isBidding is false, so a fill ends in onAdCacheLoaded rather than a
        // price.
        loadOrBidding(context, serverExtra, false)
    }


    /*
        加载失败包装方法
     */
    internal fun loadFail(code: Int?, msg: String?) {
        // One-shot guard: only the first failure is logged and passed to reportLoadError, so an
        // init failure followed by a no-ad callback reports once. Nothing in this class resets the
        // flag.
        if (!isCalledFail) {
            AdSdkLogger.e("BaiduSelfRenderSplashAdapter.loadFail(): code:$code msg:$msg")
            isCalledFail = true
            reportLoadError(mBiddingListener, mLoadListener, code, msg)
        }
    }


    /*
        初始化成功后加载自渲染广告
     */
    private class OnSuccessTask(val callback: BaiduSelfRenderSplashAdapter, val context: Context, val isBidding: Boolean) : Runnable {
        /**
         * Builds the manager from the slotId stored by loadOrBidding and uses default request
         * parameters. The listener keeps this task so it can reach the adapter and the isBidding
         * flag.
         */
        override fun run() {
            // 创建BaiduNativeManager广告管理者，FeedAdListener接收广告填充的回调通知
            val baiduNativeManager = BaiduNativeManager(this.context, this.callback.slotId)

            val adListener = LoadOrBiddingFeedAdListener(this)

            val requestParameters = RequestParameters.Builder()
                    .build()
            baiduNativeManager.loadFeedAd(requestParameters, adListener)
        }
    }


    /*
        自渲染广告接收填充的回调通知
     */
    private class LoadOrBiddingFeedAdListener(val task: OnSuccessTask) : BaiduNativeManager.FeedAdListener {

        override fun onNativeLoad(ads: MutableList<NativeResponse>?) {
            AdSdkLogger.e("BaiduSelfRenderSplashAdapter.onNativeAdLoad():")

            // Only the first response is kept; a null list leaves selfRenderAd null.
            task.callback.selfRenderAd = ads?.get(0)

            // The ecpm level arrives as a string and is parsed to a Double; when it is empty, "1"
            // is used, so the bid becomes 1.0.
            if (task.isBidding) {
                var ecpm = task.callback.selfRenderAd!!.ecpmLevel
                if (ecpm == "") {
                    ecpm = "1"
                }
                val ecpmD = ecpm.toDouble()
                AdSdkLogger.e("BaiduSelfRenderDialogAdapter.onADLoaded():ecpm:$ecpmD")
                // The price is reported in RMB cents, with the current time in milliseconds as the
                // bid token. Each notice method wraps whatever selfRenderAd holds at the moment it
                // is called.
                task.callback.mBiddingListener?.onC2SBiddingResultWithCache(
                        ATBiddingResult.success(
                                ecpmD, (System.currentTimeMillis()).toString(), object : ATBiddingNotice {
                            override fun getNoticePriceCurrency(): ATAdConst.CURRENCY {
                                AdSdkLogger.e("BaiduSelfRenderSplashAdapter.getNoticePriceCurrency():")
                                return ATAdConst.CURRENCY.RMB_CENT
                            }

                            override fun notifyBidDisplay(win: Boolean, ecpm: Double) {
                                (AdSdkBaiduATBiddingNotice(task.callback.selfRenderAd) as GDTATBiddingNotice).notifyBidDisplay(win, ecpm)
                            }

                            override fun notifyBidLoss(p0: String?, p1: Double, p2: MutableMap<String, Any>?) {
                                (AdSdkBaiduATBiddingNotice(task.callback.selfRenderAd) as GDTATBiddingNotice).notifyBidLoss(p0, p1, p2)
                                // After a loss the response is dropped, so isAdReady() turns false
                                // and show() can no longer use it.
                                task.callback.selfRenderAd = null//释放竞价失败物料
                            }

                            override fun notifyBidWin(p0: Double, p1: Double, p2: MutableMap<String, Any>?) {
                                (AdSdkBaiduATBiddingNotice(task.callback.selfRenderAd) as GDTATBiddingNotice).notifyBidWin(p0, p1, p2)
                            }

                        }, ATAdConst.CURRENCY.RMB_CENT
                        ),
                        null
                )
            } else {
                // The waterfall success passes no BaseAd objects; the ad stays in selfRenderAd
                // until show().
                task.callback.mLoadListener?.onAdCacheLoaded(*(emptyArray<BaseAd>()))
            }
        }

        override fun onLpClosed() {
        }

        override fun onVideoDownloadFailed() {
        }

        override fun onVideoDownloadSuccess() {
        }

        override fun onNativeFail(p0: Int, p1: String?, p2: NativeResponse?) {
            AdSdkLogger.e("BaiduSelfRenderSplashAdapter.onNoAD()")

            // Both failure callbacks go through loadFail, so only the first one is reported.
            task.callback.loadFail(p0, p1)
        }

        override fun onNoAd(p0: Int, p1: String?, p2: NativeResponse?) {
            AdSdkLogger.e("BaiduSelfRenderSplashAdapter.onNoAD()")

            // Same path as onNativeFail: the SDK code and message go to loadFail.
            task.callback.loadFail(p0, p1)
        }
    }


    /**
     * Returns true at once; the price or failure arrives later from the feed listener through
     * mBiddingListener or loadFail.
     */
    override fun startBiddingRequest(context: Context, serverExtra: Map<String, Any>, localExtra: MutableMap<String, Any>?, biddingListener: ATBiddingListener?): Boolean {
        loadOrBidding(context, serverExtra, true)
        return true
    }


    /**
     * Set on fill and cleared by a bid loss or by destory; isAdReady and show both depend on it.
     */
    var selfRenderAd: NativeResponse? = null  // 百度竞价原生广告自渲染对象,自渲染组件名为：com.baidu.mobads.sdk.api.NativeResponse

    var slotId: String = ""

    /**
     * Seconds left on the skip label; StartTimeRunnable takes one off per tick and closes the ad
     * once it goes below zero.
     */
    internal var timeRemain = 5

    private var timer: Timer? = null

    /**
     * Guards that keep loadFail and the dismiss callback in close() to a single report each.
     */
    private var isCalledFail = false
    private var isCalledClose = false

    private var showActivity: Activity? = null
    private var showAdContainer: ViewGroup? = null

    /*
        调用平台广告的View显示
     */
    override fun show(activity: Activity, adContainer: ViewGroup) {
        // Any exception while building or registering the view is printed and the splash is
        // closed, which dismisses it.
        try {
            AdSdkLogger.e("BaiduSelfRenderSplashAdapter.show():")
            showActivity = activity
            showAdContainer = adContainer

            val sc = AdSdk.sConfig!!
            // A config value of 0 or 1 picks the f1 layout; any other value picks f2 and attaches
            // the six extra click views.
            val contentView = if (sc.kaiPingYuanShengLeiXing == 1 || sc.kaiPingYuanShengLeiXing == 0) {
                View.inflate(activity, R.layout.adsdk_splash_f1, null) as ViewGroup
            } else {
                (View.inflate(activity, R.layout.adsdk_splash_f2, null) as ViewGroup).apply {

                    findViewById<View>(R.id.v_clickad_above).apply {

                        setOnClickListener(ClickAboveListener)

                    }
                    findViewById<View>(R.id.v_clickad_bottom).apply {

                        setOnClickListener(ClickBottomListener)

                    }
                    findViewById<View>(R.id.v_clickad_left1).apply {

                        setOnClickListener(ClickLeft1Listener)

                    }
                    findViewById<View>(R.id.v_clickad_right1).apply {

                        setOnClickListener(ClickRight1Listener)

                    }

                    findViewById<View>(R.id.v_clickad_left2).apply {

                        setOnClickListener(ClickLeft2Listener)

                    }
                    findViewById<View>(R.id.v_clickad_right2).apply {

                        setOnClickListener(ClickRight2Listener)

                    }

                }
            }


            contentView.findViewById<ImageView>(R.id.iv_logo).apply {

                setImageResource(R.drawable.adsdk_baidu)

            }


            val tvJump = contentView.findViewById<TextView>(R.id.tv_jump)

            val rlHotArea = contentView.findViewById<View>(R.id.rl_clickAd)

            val adJumpPic = contentView.findViewById<View>(R.id.v_jump)

            adJumpPic.apply {

                // The skip area's size comes from the config in dp and is converted to pixels for
                // this activity.
                layoutParams.width = AdSdkUnitUtil.dp2px(activity, sc.daxiaoKaipingYuanshengKuanG.toFloat())
                layoutParams.height = AdSdkUnitUtil.dp2px(activity, sc.daxiaoKaipingYuanshengGaoG.toFloat())

                // Tapping the skip area closes the ad at once, without waiting for the countdown.
                setOnClickListener {
                    close()
                }

            }

            val myAdContainer = contentView.findViewById<RelativeLayout>(R.id.adContainer)

            // Video material is played by XNativeView; any other material type is shown through
            // its image URL.
            if (selfRenderAd!!.materialType == NativeResponse.MaterialType.VIDEO) {
                val xNativeView = XNativeView(activity)
                xNativeView.setNativeItem(selfRenderAd)
                // 静音
                xNativeView.setVideoMute(true)
                myAdContainer.addView(xNativeView,
                        ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                        ))
                // render() is called only after the view holds the item and has been added to the
                // container.
                xNativeView.render()

            } else {
                // 获取图片素材url
                val url = selfRenderAd!!.imageUrl

                val imageView = ImageView(activity)
                myAdContainer.addView(imageView,
                        ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                        ))
                // The bitmap is delivered through the loader's callback. Only tall images are
                // cropped: a 1080×1920 image gives 1920 > 1728, so CENTER_CROP; a 1080×1600 image
                // keeps the default scale type.
                AdSdkImageLoader.getInstance().loadImage(url) {
                    if (it.height > it.width * 1.6) {
                        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                    }
                    imageView.setImageBitmap(it)
                }

            }
            /*
                注册自渲染广告布局的交互与曝光回调
             */
            selfRenderAd!!.registerViewForInteraction(
                    myAdContainer,
                    mutableListOf<View>(myAdContainer),
                    null,
                    object : NativeResponse.AdInteractionListener {

                        override fun onAdClick() {
                            // A click is forwarded to the splash listener, and a click event is
                            // uploaded.
                            mImpressionListener?.onSplashAdClicked()
                            AdSdkHttpUtil.upload(2, 2)
                        }

                        override fun onADExposureFailed(p0: Int) {
                            AdSdkLogger.e("BaiduSelfRenderSplashAdapter.onADExposureFailed():$p0")
                            // If exposure fails, the splash closes instead of staying on screen
                            // without an impression.
                            close()
                        }

                        override fun onAdUnionClick() {
                        }

                        override fun onADStatusChanged() {
                        }

                        override fun onADExposed() {
                            // The countdown, the skip label and the click hot area start only once
                            // Baidu confirms exposure; the show event is reported after that.
                            startTime(tvJump)

                            tvJump.visibility = View.VISIBLE
                            rlHotArea.visibility = View.VISIBLE

                            AdSdkHttpUtil.upload(2, 1)
                            mImpressionListener.onSplashAdShow()
                        }

                    })

            // The inflated view is attached only after rendering and registration have succeeded.
            adContainer.addView(contentView)
        } catch (e: Exception) {
            e.printStackTrace()
            close()
        }

    }

    /*
        计时器
     */
    internal val handler = Handler(Looper.getMainLooper())


    object ClickAboveListener : View.OnClickListener {

        override fun onClick(p0: View?) {
            try {


            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    object ClickBottomListener : View.OnClickListener {

        override fun onClick(p0: View?) {
            try {


            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    object ClickLeft1Listener : View.OnClickListener {

        override fun onClick(p0: View?) {
            try {


            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    object ClickRight1Listener : View.OnClickListener {

        override fun onClick(p0: View?) {
            try {


            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }


    object ClickLeft2Listener : View.OnClickListener {

        override fun onClick(p0: View?) {
            try {


            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    object ClickRight2Listener : View.OnClickListener {

        override fun onClick(p0: View?) {
            try {


            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }


    /*
        开屏倒计时显示
     */
    private fun startTime(tvJump: TextView) {
        // The first tick comes after 1 s and then one every second. With timeRemain 5, the label
        // reads 4, 3, 2, 1, 0, and the sixth tick (about 6 s) takes it to -1 and closes the ad.
        timer = Timer()
        timer!!.schedule(
                StartTimeTask(this, tvJump),
                1000,
                1000
        )
    }

    /**
     * The dismiss callback fires only on the first call, but destory runs on every call, so
     * repeated closes are harmless.
     */
    fun close() {
        AdSdkLogger.e("BaiduSelfRenderSplashAdapter.close():")
        if (!isCalledClose) {
            isCalledClose = true

            mImpressionListener.onSplashAdDismiss()
        }

        destory()
    }


    /*
        百度资源持有与回收
     */
    override fun destory() {
        // Dropping the response makes isAdReady() false; cancelling the timer stops any further
        // countdown ticks.
        selfRenderAd = null
        timer?.cancel()
        timer = null
    }

    override fun getNetworkName(): String {
        return BaiduATInitManager.getInstance().networkName
    }

    override fun getNetworkPlacementId(): String {
        return slotId
    }

    override fun getNetworkSDKVersion(): String {
        return BaiduATInitManager.getInstance().networkVersion
    }

    /**
     * Ready only while a filled response is held, so it becomes false after a bid loss, a close or
     * destory.
     */
    override fun isAdReady(): Boolean {
        return selfRenderAd != null
    }

}

/*
    每秒在主线程刷新一次倒计时
 */
class StartTimeTask(val adapter: BaiduSelfRenderSplashAdapter, val tvJump: TextView) : TimerTask() {
    /**
     * Runs on the Timer's own thread, so the UI update is posted to the adapter's main-thread
     * handler.
     */
    override fun run() {
        adapter.handler.post(StartTimeRunnable(this))
    }
}
