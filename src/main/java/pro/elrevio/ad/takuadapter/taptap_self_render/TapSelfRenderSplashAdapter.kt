/*
 * Adapts a TapTap feed (native) ad into a Taku/AnyThink splash ad that this adapter lays out
 * itself. loadOrBidding adds the app credentials to the server config, initialises the Tap SDK and
 * requests a feed ad. The load result arrives through TapSelfRenderSplashAdapterFeedAdListener,
 * which stores it in selfRenderAd. show() then builds the splash layout, registers the ad's views,
 * starts the skip countdown once the ad reports a show, and adds either the ad's video view or a
 * loaded image. close() and destory() end the splash and release the ad and the timer.
 */
package pro.elrevio.ad.takuadapter.taptap_self_render

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.anythink.core.api.ATBiddingListener
import com.anythink.core.api.ATCustomLoadListener
import com.anythink.core.api.MediationInitCallback
import com.anythink.network.tap.TapATInitManager
import com.anythink.splashad.unitgroup.api.CustomSplashAdapter
import com.tapsdk.tapad.AdRequest
import com.tapsdk.tapad.TapAdManager
import com.tapsdk.tapad.TapFeedAd
import com.tapsdk.tapad.model.entities.ImageInfo

import java.util.HashMap
import java.util.Timer
import java.util.TimerTask

import pro.elrevio.ad.AdSdk
import pro.elrevio.ad.R
import pro.elrevio.ad.takuadapter.util.reportLoadError
import pro.elrevio.ad.util.AdSdkBigDecimalUtil
import pro.elrevio.ad.util.AdSdkHttpUtil
import pro.elrevio.ad.util.AdSdkImageLoader
import pro.elrevio.ad.util.AdSdkLogger
import pro.elrevio.ad.util.AdSdkScreenUtil
import pro.elrevio.ad.util.AdSdkUnitUtil

/**
 * 开屏Native
 */
class TapSelfRenderSplashAdapter : CustomSplashAdapter() {
    /**
     * Countdown seconds. The timer ticks every second from one second in, so the label reads 4, 3,
     * 2, 1, 0 and the sixth tick takes the value to -1 and closes the splash, about six seconds
     * after the ad shows.
     */
    var timeRemain = 5

    /**
     * Set by the feed listener when the ad loads and cleared by destory() or a lost bid; show()
     * dereferences it, so it must be loaded before show() runs.
     */
    var selfRenderAd: TapFeedAd? = null

    /**
     * Shared by the normal load and the bidding path; isBidding only decides whether the listener
     * reports a price or a plain cache load.
     */
    private fun loadOrBidding(context: Context, serverExtra: Map<String, Any?>, isBidding: Boolean) {
        if (serverExtra.containsKey("id")) {
            slotId = serverExtra["id"] as String
            val slotId2 = slotId
            AdSdkLogger.e("TapSelfRenderSplashAdapter.loadOrBidding():slotId:$slotId2")
            // The cast mutates the caller's map in place, so the added credentials travel to
            // initSDK inside serverExtra; a map that is not a HashMap at runtime makes this cast
            // throw.
            val tapInitConfig = serverExtra as HashMap<String, Any?>
            tapInitConfig["media_id"] = AdSdk.getSConfig()!!.takuTapAppId
            tapInitConfig["media_name"] = AdSdk.getSConfig()!!.takuTapAppName
            tapInitConfig["media_secret_key"] = AdSdk.getSConfig()!!.takuTapAppKey
            TapATInitManager.getInstance().initSDK(context, serverExtra, object : MediationInitCallback {
                override fun onSuccess() {
                    postOnMainThread {
                        val tapAdRequest =
                            AdRequest.Builder().withSpaceId(slotId.toInt()).build()
                        val owner = TapSelfRenderSplashAdapterFeedAdListener(this@TapSelfRenderSplashAdapter, isBidding)
                        TapAdManager.get().createAdNative(context).loadFeedAd(tapAdRequest, owner)
                    }
                }

                // Init failures, like load errors, end up in loadFail, which reports only the
                // first failure.
                override fun onFail(msg: String?) {
                    loadFail(0, "tap初始化失败:$msg")
                }
            })
        } else {
            loadFail(0, "taku后台广告位id配置错误")
        }
    }

    override fun loadCustomNetworkAd(context: Context, serverExtra: Map<String, Any?>, localExtra: Map<String, Any?>) {
        loadOrBidding(context, serverExtra, false)
    }

    var slotId: String = ""
    /**
     * Guards loadFail so that a second error, such as an init failure followed by a load error, is
     * not reported twice.
     */
    private var isCalledFail = false
    fun loadFail(code: Int?, msg: String?) {
        if (!isCalledFail) {
            AdSdkLogger.e("TapSelfRenderSplashAdapter.loadFail(): code:$code msg:$msg")
            isCalledFail = true
            // Forwards to both the bidding and the load listener, so the same method serves both
            // request paths.
            reportLoadError(mBiddingListener, mLoadListener, code, msg)
        }
    }

    // 供监听器读取父类中 protected 的监听器
    internal val adLoadListener: ATCustomLoadListener?
        get() = mLoadListener
    internal val adBiddingListener: ATBiddingListener?
        get() = mBiddingListener

    private var showActivity: Activity? = null
    private var showAdContainer: ViewGroup? = null
    /**
     * Main-thread handler, so timer ticks can touch views safely from the Timer's background
     * thread.
     */
    val handler = Handler(Looper.getMainLooper())

    private var timer: Timer? = null
    /**
     * The first tick comes one second after onAdShow and then repeats every second; each tick is
     * posted to the main thread before it changes timeRemain or the label.
     */
    private fun startTime(tvJump: TextView) {
        timer = Timer()
        timer!!.schedule(object : TimerTask() {
            override fun run() {
                handler.post {
                    timeRemain--
                    if (timeRemain < 0) {
                        close()
                    } else {
                        tvJump.text = "跳过 $timeRemain"
                    }
                }
            }
        }, 1000, 1000)
    }

    /**
     * Makes onSplashAdDismiss fire at most once even when the countdown, the skip view and an
     * exception all call close().
     */
    private var isCalledClose = false

    /**
     * 关闭
     */
    fun close() {
        AdSdkLogger.e("TapSelfRenderSplashAdapter.close():")
        if (!isCalledClose) {
            isCalledClose = true
            mImpressionListener.onSplashAdDismiss()
        }
        // Cleanup runs on every call, even when the dismiss callback has already fired.
        destory()
    }

    override fun show(activity: Activity, adContainer: ViewGroup) {
        try {
            AdSdkLogger.e("TapSelfRenderSplashAdapter.show():")
            showActivity = activity
            showAdContainer = adContainer
            // A config value of 0 or 1 selects layout f1; any other value selects f2 and its extra
            // click-absorbing areas.
            val rootView: ViewGroup =
                if (AdSdk.getSConfig()!!.kaiPingYuanShengLeiXing == 1 || AdSdk.getSConfig()!!.kaiPingYuanShengLeiXing == 0) {
                    View.inflate(activity, R.layout.adsdk_splash_f1, null) as ViewGroup
                } else {
                    val f2View = View.inflate(activity, R.layout.adsdk_splash_f2, null) as ViewGroup
                    // 这些区域消费点击，不向下传递
                    f2View.findViewById<View>(R.id.v_clickad_above).setOnClickListener { }
                    f2View.findViewById<View>(R.id.v_clickad_bottom).setOnClickListener { }
                    f2View.findViewById<View>(R.id.v_clickad_left1).setOnClickListener { }
                    f2View.findViewById<View>(R.id.v_clickad_right1).setOnClickListener { }
                    f2View.findViewById<View>(R.id.v_clickad_left2).setOnClickListener { }
                    f2View.findViewById<View>(R.id.v_clickad_right2).setOnClickListener { }
                    f2View
                }

            // 【1】logo
            rootView.findViewById<ImageView>(R.id.iv_logo).setImageResource(R.drawable.adsdk_tap)

            // 【2】跳过
            val tvJump: TextView =
                rootView.findViewById(R.id.tv_jump)

            // 【3】clickAd
            val rlHotArea =
                rootView.findViewById<View>(R.id.rl_clickAd)

            // 【4】vJump
            val vJump: View =
                rootView.findViewById(R.id.v_jump)
            // The skip hit area is sized in dp from the config and converted to pixels for this
            // activity.
            vJump.layoutParams.width =
                AdSdkUnitUtil.dp2px(activity, AdSdk.getSConfig()!!.daxiaoKaipingYuanshengKuanG)
            vJump.layoutParams.height =
                AdSdkUnitUtil.dp2px(activity, AdSdk.getSConfig()!!.daxiaoKaipingYuanshengGaoG)
            vJump.setOnClickListener { close() }

            // 【5】广告
            val myAdContainer = rootView.findViewById<RelativeLayout>(R.id.adContainer)
            rootView.findViewById<ImageView>(R.id.iv_logo).setImageResource(R.drawable.adsdk_tap)
            // A zero-size placeholder view, passed as the last three view lists, so those lists
            // are never empty.
            val view = View(activity)
            myAdContainer.addView(view, ViewGroup.LayoutParams(0, 0))
            val viewsId = listOf(view)
            val views = listOf(myAdContainer)
            val editorViews = listOf(myAdContainer)
            // The container is passed as both the third and the fourth list argument, and the
            // listener below connects Tap's show and click events to the splash callbacks.
            selfRenderAd!!.registerViewForInteraction(
                activity,
                myAdContainer,
                views,
                editorViews,
                viewsId,
                viewsId,
                viewsId,
                object : TapFeedAd.AdInteractionListener {
                    override fun onAdShow(tapNativeAd: TapFeedAd?) {
                        AdSdkLogger.e("TapSelfRenderSplashAdapter.MyDialog.onAdShow():")
                        // The countdown, the skip label and the hot area all wait for the ad's
                        // show event, so the skip time counts from the moment the ad appears.
                        startTime(tvJump)
                        tvJump.visibility = View.VISIBLE
                        rlHotArea.visibility = View.VISIBLE
                        AdSdkHttpUtil.upload(2, 1)
                        mImpressionListener.onSplashAdShow()
                    }

                    // Only creative clicks are reported to Taku as splash clicks; onAdClicked
                    // below only logs.
                    override fun onAdCreativeClick(view: View?, tapNativeAd: TapFeedAd?) {
                        AdSdkLogger.e("TapSelfRenderSplashAdapter.MyDialog.onAdCreativeClick():")
                        mImpressionListener.onSplashAdClicked()
                    }

                    override fun onAdClicked(view: View?, tapNativeAd: TapFeedAd?) {
                        AdSdkLogger.e("TapSelfRenderSplashAdapter.MyDialog.onAdClicked():")
                    }

                    override fun onDistinctAdShow(tapNativeAd: TapFeedAd?) {
                        AdSdkLogger.e("TapSelfRenderSplashAdapter.MyDialog.onDistinctAdShow():")
                    }
                },
            )
            // Mode 2 is handled as video and gets the ad's own view; every other mode shows the
            // first image from imageInfoList.
            if (selfRenderAd!!.imageMode == 2) {
                AdSdkLogger.e("TapSelfRenderSplashAdapter.MyDialog.onCreate():Video")
                val videoView = selfRenderAd!!.adView
                myAdContainer.addView(videoView, RelativeLayout.LayoutParams(-1, -2))
                // Posting waits for layout, so the measured width and height are known before the
                // scale is chosen.
                videoView.post {
                    AdSdkLogger.e("TapSelfRenderSplashAdapter.show():width:" + videoView.width + " height:" + videoView.height)
                    // A portrait video is scaled from its top edge. scale is the height of a 9:16
                    // frame at screen width, e.g. 1080 / 0.5625 = 1920, and a 1728 px container
                    // gives scaleY = 1728 / 1920 = 0.9. A landscape video is centred instead.
                    if (videoView.height > videoView.width) {
                        videoView.pivotY = 0f
                        val scale = AdSdkBigDecimalUtil.div(
                            AdSdkScreenUtil.getScreenWidth(activity),
                            0.5625,
                            3,
                        )
                        val scaleY = AdSdkBigDecimalUtil.div(
                            myAdContainer.height,
                            scale,
                            3,
                        ).toFloat()
                        videoView.scaleY = scaleY
                    } else {
                        val params = videoView.layoutParams as RelativeLayout.LayoutParams
                        params.addRule(RelativeLayout.CENTER_IN_PARENT)
                    }
                }
            } else {
                AdSdkLogger.e("TapSelfRenderSplashAdapter.MyDialog.onCreate():not Video")
                val imgUrl = (selfRenderAd!!.imageInfoList[0] as ImageInfo).imageUrl
                val ivPic = ImageView(activity)
                myAdContainer.addView(ivPic, ViewGroup.LayoutParams(-1, -1))
                AdSdkImageLoader.getInstance().loadImage(imgUrl) { bitmap: Bitmap ->
                    if (bitmap.height > bitmap.width * 1.6) {
                        ivPic.scaleType = ImageView.ScaleType.CENTER_CROP
                    }
                    ivPic.setImageBitmap(bitmap)
                }
            }
            adContainer.addView(rootView)
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure while building the view dismisses the splash and releases the ad rather
            // than leaving an empty container.
            close()
        }
    }

    override fun destory() {
        // Clearing the ad makes isAdReady() return false afterwards.
        selfRenderAd = null
        if (timer != null) {
            timer!!.cancel()
        }
        timer = null
    }

    override fun getNetworkName(): String {
        return TapATInitManager.getInstance().networkName
    }

    override fun getNetworkPlacementId(): String {
        return slotId
    }

    override fun getNetworkSDKVersion(): String {
        return TapATInitManager.getInstance().networkVersion
    }

    /**
     * Ready only between a successful load and destory() or a lost bid.
     */
    override fun isAdReady(): Boolean = selfRenderAd != null

    override fun startBiddingRequest(
        context: Context,
        serverExtra: Map<String, Any?>,
        localExtra: Map<String, Any?>?,
        biddingListener: ATBiddingListener?,
    ): Boolean {
        loadOrBidding(context, serverExtra, true)
        // Returns at once; the price is delivered later through the feed listener's
        // onC2SBiddingResultWithCache.
        return true
    }
}
