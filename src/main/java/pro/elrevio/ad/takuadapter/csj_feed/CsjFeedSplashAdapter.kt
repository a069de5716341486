/*
 * Loads a CSJ native express ad through the Taku custom splash contract and later shows it as a
 * full-screen splash with a skip countdown. Loading initialises the network SDK, requests one ad
 * and arms a five-second timeout on the main-thread handler; a received ad cancels that timeout
 * and is kept in ttAd. show() registers render callbacks and calls render(); on render success the
 * ad view is placed in an inflated layout, stretched vertically to fill it, and a one-second timer
 * counts down to close(). close() reports dismissal once and always releases the ad and timer
 * through destory(), and isAdReady() is true only between a successful load and that release.
 */
package pro.elrevio.ad.takuadapter.csj_feed

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.anythink.core.api.MediationInitCallback
import com.anythink.network.toutiao.TTATInitManager
import com.anythink.splashad.unitgroup.api.CustomSplashAdapter
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import java.util.Timer
import java.util.TimerTask
import pro.elrevio.ad.AdSdk
import pro.elrevio.ad.R
import pro.elrevio.ad.util.AdSdkBigDecimalUtil
import pro.elrevio.ad.util.AdSdkLogger
import pro.elrevio.ad.util.AdSdkScreenUtil
import pro.elrevio.ad.util.AdSdkUnitUtil

/**
 * Taku custom splash adapter that shows a CSJ native express (feed) ad as a splash screen.
 */
class CsjFeedSplashAdapter : CustomSplashAdapter() {
    /**
     * Ensures onAdLoadError reaches the load listener at most once, whether the timeout, an SDK
     * error or a render check triggers first.
     */
    private var isCalledFail = false
    /**
     * Ensures onSplashAdDismiss fires at most once even though close() can be reached from the
     * skip click, the countdown, render failure and exceptions.
     */
    private var isCalledClose = false
    var ttAd: TTNativeExpressAd? = null
    var timer: Timer? = null
    var slotId = ""
    /**
     * Countdown start in seconds; each timer tick decrements it before updating the skip label.
     */
    var timeRemain = 5
    /**
     * Main-looper handler shared by the load timeout and the countdown, so
     * removeCallbacksAndMessages(null) on it clears whatever is pending.
     */
    val handler = Handler(Looper.getMainLooper())
    override fun loadCustomNetworkAd(
        context: Context,
        serverExtra: Map<String, Any>,
        localExtra: Map<String, Any>
    ) {
        // Without a slot id in the server config nothing is requested and the load fails
        // immediately with code 0.
        if (serverExtra.containsKey("id")) {
            // The CSJ app id from the local config is written into the same map passed to initSDK,
            // so it has to be in place before that call.
            slotId = serverExtra["id"] as String;
            (serverExtra as HashMap<String, Any>)["app_id"] = AdSdk.sConfig!!.takuCsjAppId

            TTATInitManager.getInstance().initSDK(
                context,
                serverExtra,
                object : MediationInitCallback {
                    override fun onSuccess() {
                        // The timeout and the ad request start only after SDK init succeeds, so
                        // initialisation time is not counted against the five seconds.
                        postOnMainThread {
                            handler.postDelayed({
                                // Fires after 5000 ms and reports a load failure only if no ad has
                                // been stored by then.
                                ttAd.apply {
                                    if (ttAd == null) {
                                        loadFail(null, AdSdkLogger.e("CsjFeedSplashAdapter.onSuccess():加载超时"))
                                    }
                                }
                            }, 5000)
                            // The requested image size keeps a 9:16 portrait ratio: width divided
                            // by 0.5625, so a 1080 px wide screen asks for 1080 x 1920.
                            val screenWidth = AdSdkScreenUtil.getScreenWidth(context)
                            TTAdSdk.getAdManager().createAdNative(context).loadNativeExpressAd(

                                AdSlot.Builder().setCodeId(slotId).setImageAcceptedSize(
                                    screenWidth, AdSdkBigDecimalUtil.div(screenWidth.toDouble(), 0.5625).toInt()
                                ).setAdCount(1).build(),
                                object : TTAdNative.NativeExpressAdListener {
                                    override fun onError(p0: Int, p1: String?) {
                                        loadFail(p0, p1)
                                    }

                                    override fun onNativeExpressAdLoad(p0: MutableList<TTNativeExpressAd>?) {
                                        // A null or empty list stores nothing and reports nothing,
                                        // so the pending timeout is what ends the load in that
                                        // case.
                                        if (p0 != null && p0.size > 0) {
                                            ttAd = p0.get(0)
                                            // Cancels the pending five-second timeout so it cannot
                                            // report a failure after this success.
                                            handler.removeCallbacksAndMessages(null)
                                            AdSdkLogger.e("CsjFeedSplashAdapter.onFeedAdLoad():加载成功")
                                            mLoadListener?.onAdCacheLoaded()
                                        }
                                    }
                                }
                            )
                        }
                    }

                    override fun onFail(p0: String?) {
                        // Init failures are reported with a fixed code 0; the SDK message in p0 is
                        // not forwarded.
                        loadFail(0, "穿山甲初始化失败")
                    }
                }
            )
        } else {
            loadFail(0, "taku后台广告位id配置错误")
        }
    }

    fun loadFail(code: Int?, msg: String?) {
        // A null code is reported as "0".
        if (!isCalledFail) {
            AdSdkLogger.e("CsjFeedSplashAdapter.loadFail(): code:$code msg:$msg")
            isCalledFail = true
            mLoadListener?.onAdLoadError((code ?: 0).toString(), msg)
        }
    }

    override fun show(activity: Activity, adContainer: ViewGroup) {
        try {
            AdSdkLogger.e("CsjFeedSplashAdapter.show():")
            // The listener is set before render() so the render result callbacks are delivered to
            // it; a null ttAd throws here and is handled by the catch, which calls close().
            ttAd!!.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener {
                override fun onAdClicked(p0: View?, p1: Int) {
                    mImpressionListener?.onSplashAdClicked()
                }

                override fun onAdShow(p0: View?, p1: Int) {
                    mImpressionListener?.onSplashAdShow()
                }

                override fun onRenderFail(p0: View?, msg: String?, code: Int) {
                    AdSdkLogger.e("CsjFeedSplashAdapter.onRenderFail():渲染失败:code:$code msg:$msg")
                    close()
                }

                override fun onRenderSuccess(p0: View?, width: Float, height: Float) {
                    AdSdkLogger.e("CsjFeedSplashAdapter.onRenderSuccess(): width:$width height:$height p0:$p0")
                    // A landscape render is rejected: the error is reported and the splash is
                    // closed.
                    if (width > height) {
                        loadFail(0, "没有合适的素材")
                        close()
                        return
                    }
                    // Uses the rendered view from the callback, falling back to the ad's own
                    // express view.
                    val adView = p0 ?: ttAd!!.expressAdView
                    if (adView == null) {
                        loadFail(0, "加载失败")
                        close()
                        return
                    }
                    AdSdkLogger.e("CsjFeedSplashAdapter.onRenderSuccess(): 加载成功")
                    var itemView: ViewGroup;
                    // Config values 0 and 1 select layout f1 with its jump area shown; any other
                    // value selects f2.
                    if (AdSdk.sConfig!!.kaiPingYuanShengLeiXing == 1 || AdSdk.sConfig!!.kaiPingYuanShengLeiXing == 0) {
                        itemView = View.inflate(adContainer.context, R.layout.adsdk_splash_f1, null) as ViewGroup
                        itemView.findViewById<View>(R.id.rl_jumpParent).visibility = View.VISIBLE
                    } else {
                        itemView = View.inflate(adContainer.context, R.layout.adsdk_splash_f2, null) as ViewGroup
                        // consume clicks on the areas around the ad
                        itemView.findViewById<View>(R.id.v_clickad_above).setOnClickListener { }
                        // Empty listeners keep these surrounding views clickable so taps there are
                        // consumed instead of reaching the views behind them.
                        itemView.findViewById<View>(R.id.v_clickad_bottom).setOnClickListener { }
                        itemView.findViewById<View>(R.id.v_clickad_left1).setOnClickListener { }
                        itemView.findViewById<View>(R.id.v_clickad_right1).setOnClickListener { }
                        itemView.findViewById<View>(R.id.v_clickad_left2).setOnClickListener { }
                        itemView.findViewById<View>(R.id.v_clickad_right2).setOnClickListener { }
                    }
                    val tv_jump = itemView.findViewById<View>(R.id.tv_jump) as TextView
                    itemView.findViewById<View>(R.id.rl_clickAd).visibility = View.VISIBLE
                    (itemView.findViewById<View>(R.id.iv_logo) as ImageView).setImageResource(R.drawable.adsdk_csj)

                    tv_jump.visibility = View.VISIBLE
                    val v_jump = itemView.findViewById<View>(R.id.v_jump)
                    // The skip hit area is sized in dp from the config values.
                    v_jump.layoutParams.width = AdSdkUnitUtil.dp2px(adContainer.context, AdSdk.sConfig!!.daxiaoKaipingYuanshengKuanC)
                    v_jump.layoutParams.height = AdSdkUnitUtil.dp2px(adContainer.context, AdSdk.sConfig!!.daxiaoKaipingYuanshengGaoC)
                    // Tapping the skip area ends the splash early through the same close() path as
                    // the countdown.
                    v_jump.setOnClickListener { close() }
                    val container_layout = itemView.findViewById<View>(R.id.adContainer) as RelativeLayout
                    val params = RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                    )
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                    // Bottom alignment plus a large negative top margin keeps the ad anchored to
                    // the bottom even when it is taller than the container.
                    params.topMargin = -2000
                    container_layout.addView(adView, params)
                    adContainer.addView(itemView, ViewGroup.LayoutParams(-2, -2))

                    // Posted so the measured sizes are read after layout.
                    adView.post {
                        // Requires the ad to be at least 100 px taller than it is wide; for
                        // example 1080 wide and 1150 high fails because 1150 < 1180.
                        if (adView.height < adView.width + 100 || adView.height == 0) {
                            AdSdkLogger.e("CsjFeedSplashAdapter.onRenderSuccess():没有合适的素材")
                            adView.visibility = View.GONE
                            close()
                            return@post
                        }
                        Log.e("taggg", "run: adView.width:" + adView.width + " height:" + adView.height)
                        // Pivot at the bottom edge, so scaling stretches the view upward from the
                        // bottom.
                        adView.pivotY = adView.height.toFloat()
                        val scaleYNum = AdSdkBigDecimalUtil.div(container_layout.height.toDouble(), adView.height.toDouble())
                        AdSdkLogger.e("CsjFeedSplashAdapter.run(): scaleYNum:$scaleYNum  pivotY:${adView.pivotY}")
                        // Scale is container height over ad height plus 0.1; a 2000 px container
                        // and a 1600 px ad give 1.25 + 0.1 = 1.35.
                        adView.scaleY = scaleYNum.toFloat() + .1F
                        AdSdkLogger.e("CsjFeedSplashAdapter.run(): 展示成功")
                    }
                    // Starts one second after render success and ticks every second.
                    timer = Timer()
                    timer!!.schedule(object : TimerTask() {
                        override fun run() {
                            // TimerTask runs on a background thread, so the countdown and the view
                            // update are posted to the main thread.
                            handler.post {
                                timeRemain--
                                if (timeRemain < 0) {
                                    // Starting from 5 the label reads 4, 3, 2, 1, 0 and the sixth
                                    // tick reaches -1 and closes, about six seconds after
                                    // rendering.
                                    close()
                                } else {
                                    tv_jump.text = "跳过 ${timeRemain}"
                                }
                            }
                        }
                    }, 1000, 1000)
                }

            })
            // Triggers the render callbacks above; the splash view only appears through
            // onRenderSuccess.
            ttAd!!.render()
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception while setting up the show ends the splash through close().
            close()
        }
    }

    fun close() {
        AdSdkLogger.e("CsjFeedSplashAdapter.dismiss():")
        if (!isCalledClose) {
            isCalledClose = true
            mImpressionListener.onSplashAdDismiss()
        }
        // Runs on every call, so repeated close() calls release again without repeating the
        // dismiss callback.
        destory()
    }

    override fun destory() {
        ttAd?.destroy()
        // Clearing ttAd makes isAdReady() return false from here on.
        ttAd = null
        // Cancelling stops further countdown ticks from being scheduled.
        timer?.cancel()
        timer = null
    }

    override fun getNetworkName(): String {
        return TTATInitManager.getInstance().networkName
    }

    override fun getNetworkSDKVersion(): String {
        return TTATInitManager.getInstance().networkVersion
    }

    override fun isAdReady(): Boolean {
        // True from the first successful load until destory() clears the ad.
        return ttAd != null
    }

    override fun getNetworkPlacementId(): String? {
        // Returns the empty string until a load has read the id from the server config.
        return slotId;
    }
}
