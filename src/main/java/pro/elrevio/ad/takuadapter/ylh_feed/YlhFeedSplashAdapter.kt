/*
 * Adapts a native express ad into a custom splash ad: it loads one ad, reports it either as a
 * normal cache load or as a bid, and on show renders it into a splash layout with a skip button
 * and countdown. loadOrBidding first initialises the network SDK, then on the main thread arms a 5
 * s timeout and requests one NativeExpressAD sized to the screen width at a 9:16 ratio. The
 * listener stores the loaded view, which isAdReady checks, and show triggers render(), whose
 * onRenderSuccess builds the layout, rescales the ad and starts the countdown. close reports
 * dismissal at most once and always releases the view and timer through destory, while loadFail
 * reports at most one load error.
 */
package pro.elrevio.ad.takuadapter.ylh_feed

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.anythink.core.api.ATAdConst
import com.anythink.core.api.ATBiddingListener
import com.anythink.core.api.ATBiddingNotice
import com.anythink.core.api.ATBiddingResult
import com.anythink.core.api.MediationInitCallback
import com.anythink.network.gdt.GDTATInitManager
import com.anythink.splashad.unitgroup.api.CustomSplashAdapter
import com.qq.e.ads.nativ.ADSize
import com.qq.e.ads.nativ.NativeExpressAD
import com.qq.e.ads.nativ.NativeExpressADView

import java.util.Timer
import java.util.TimerTask

import pro.elrevio.ad.AdSdk
import pro.elrevio.ad.R
import pro.elrevio.ad.takuadapter.util.AdSdkYlhATBiddingNotice
import pro.elrevio.ad.takuadapter.util.reportLoadError
import pro.elrevio.ad.util.AdSdkBigDecimalUtil
import pro.elrevio.ad.util.AdSdkLogger
import pro.elrevio.ad.util.AdSdkScreenUtil
import pro.elrevio.ad.util.AdSdkUnitUtil

/**
 * 广点通开屏自渲染适配器
 */
class YlhFeedSplashAdapter : CustomSplashAdapter() {
    /**
     * Taken from serverExtra["id"] in loadOrBidding; it is also what getNetworkPlacementId
     * returns.
     */
    var slotId = ""
    /**
     * Non-null only between a successful onADLoaded and destory or a lost bid; isAdReady and the
     * load timeout both test it.
     */
    var nativeExpressADView: NativeExpressADView? = null
    /**
     * Countdown seconds shown on the skip text; it is decremented before display and never reset,
     * so the splash closes on the sixth tick.
     */
    var timeRemain = 5
    /**
     * Fires the countdown every second on a background thread; cancelled in destory.
     */
    var timer: Timer? = null
    /**
     * Bound to the main looper so the timeout and each countdown tick run on the UI thread;
     * onADLoaded clears all of its pending callbacks.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Set by show; onRenderSuccess returns early while it or showActivity is still null.
     */
    var showAdContainer: ViewGroup? = null
    /**
     * Expected ad height in pixels, computed before loading from the 9:16 size.
     */
    var adHeight = 0
    var showActivity: Activity? = null
    /**
     * Guard flags so the dismiss callback and the load-error report each reach the listeners at
     * most once, however many paths call close or loadFail.
     */
    private var isCalledClose = false
    private var isCalledFail = false
    /**
     * Plain load path; the same routine as bidding, but success goes to mLoadListener instead of a
     * bid result.
     */
    override fun loadCustomNetworkAd(context: Context, serverExtra: Map<String, Any>, localExtra: Map<String, Any>) {
        AdSdkLogger.e("YlhFeedSplashAdapter.loadCustomNetworkAd():")
        loadOrBidding(context, serverExtra, false)
    }

    /**
     * Shared by normal loading and client-side bidding; isBidding only decides how a loaded ad is
     * reported.
     */
    private fun loadOrBidding(context: Context, serverExtra: Map<String, Any>, isBidding: Boolean) {
        // Without an "id" entry no request is made and a load failure is reported immediately.
        if (!serverExtra.containsKey("id")) {
            loadFail(0, "taku后台广告位id配置错误")
            return
        } else {
            slotId = serverExtra["id"] as String
        }
        (serverExtra as HashMap<String, Any>)["app_id"] = AdSdk.getSConfig()!!.takuYlhAppId
        //初始化广点通sdk
        GDTATInitManager.getInstance().initSDK(context, serverExtra, object : MediationInitCallback {
            // Initialisation failure ends the attempt; loadFail makes sure only the first error is
            // reported.
            override fun onFail(s: String?) {
                loadFail(0, "优量汇初始化失败:$s")
            }

            override fun onSuccess() {
                postOnMainThread {
                    //5秒未加载出，则超时
                    handler.postDelayed({
                        // Runs 5 s after the request unless onADLoaded removes it first; it fails
                        // only if no view was stored in the meantime.
                        if (nativeExpressADView == null) loadFail(0, AdSdkLogger.e("YlhFeedSplashAdapter.startLoad():加载超时"))
                    }, 5000)
                    val screenWidthDp = AdSdkScreenUtil.getScreenWidthDp(context)
                    // Height in dp is width / 0.5625, i.e. 9:16; for a 360 dp wide screen this
                    // gives 640 dp, which is then converted to pixels for adHeight.
                    val height = AdSdkBigDecimalUtil.div(screenWidthDp.toDouble(), .5625)
                    adHeight = AdSdkUnitUtil.dp2px(context, height.toFloat())
                    val size = ADSize(screenWidthDp, height.toInt())
                    //加载
                    NativeExpressAD(context, size, slotId, object : NativeExpressAD.NativeExpressADListener {
                        override fun onADLoaded(adViews: MutableList<NativeExpressADView>?) {
                            adViews ?: return
                            if (adViews.size > 0) {
                                // Cancels the pending 5 s timeout; an empty list falls through
                                // without storing a view, so the timeout still fires.
                                handler.removeCallbacksAndMessages(null)
                                nativeExpressADView = adViews[0]
                                AdSdkLogger.e("YlhFeedSplashAdapter.onFeedAdLoad():加载成功")
                                if (isBidding) {
                                    // Bids with the ad's ecpm in RMB cents and the current time in
                                    // milliseconds as the token; each notice wraps whatever view
                                    // is stored at the time it is called.
                                    mBiddingListener?.onC2SBiddingResultWithCache(ATBiddingResult.success(
                                            nativeExpressADView!!.ecpm.toDouble(),
                                            System.currentTimeMillis().toString(),
                                            object : ATBiddingNotice {
                                                override fun notifyBidWin(costPrice: Double, secondPrice: Double, extra: MutableMap<String, Any>?) {
                                                    AdSdkYlhATBiddingNotice(nativeExpressADView).notifyBidWin(costPrice, secondPrice, extra)
                                                }

                                                // A lost bid destroys and drops the view, so
                                                // isAdReady turns false afterwards.
                                                override fun notifyBidLoss(lossCode: String?, winPrice: Double, extra: MutableMap<String, Any>?) {
                                                    AdSdkYlhATBiddingNotice(nativeExpressADView).notifyBidLoss(lossCode, winPrice, extra)
                                                    nativeExpressADView?.destroy()
                                                    nativeExpressADView = null
                                                }

                                                override fun notifyBidDisplay(isWinner: Boolean, displayPrice: Double) {
                                                    AdSdkYlhATBiddingNotice(nativeExpressADView).notifyBidDisplay(isWinner, displayPrice)
                                                }

                                                // Must match the currency of the bid result above,
                                                // so win and loss prices are read in cents.
                                                override fun getNoticePriceCurrency(): ATAdConst.CURRENCY {
                                                    AdSdkLogger.e("YlhFeedSplashAdapter.getNoticePriceCurrency():")
                                                    return ATAdConst.CURRENCY.RMB_CENT
                                                }
                                            },
                                            ATAdConst.CURRENCY.RMB_CENT), null)
                                } else mLoadListener?.onAdCacheLoaded()
                            }
                        }

                        // A null error passes null code and message through to reportLoadError.
                        override fun onNoAD(adError: com.qq.e.comm.util.AdError?) {
                            loadFail(adError?.errorCode, adError?.errorMsg)
                        }

                        override fun onADExposure(nativeExpressADView: NativeExpressADView?) {
                            AdSdkLogger.e("YlhFeedSplashAdapter.onADExposure(): 展示成功")
                            mImpressionListener?.onSplashAdShow()
                        }

                        override fun onADClicked(p0: NativeExpressADView?) {
                            mImpressionListener?.onSplashAdClicked()
                        }

                        // Closing from the SDK, a render failure, the skip button, the countdown
                        // or an unusable size all end in close.
                        override fun onADClosed(p0: NativeExpressADView?) {
                            this@YlhFeedSplashAdapter.close()
                        }

                        override fun onADLeftApplication(p0: NativeExpressADView?) {}
                        override fun onRenderFail(p0: NativeExpressADView?) {
                            AdSdkLogger.e("YlhFeedSplashAdapter.onRenderFail():渲染失败")
                            this@YlhFeedSplashAdapter.close()
                        }

                        override fun onRenderSuccess(adView: NativeExpressADView) {
                            // Rendering is started only by show, so these fields should already be
                            // set; if not, the view is left unattached and no countdown starts.
                            showAdContainer ?: return
                            showActivity ?: return
                            // A config value of 0 or 1 picks layout f1 and shows its
                            // rl_jumpParent; any other value picks f2, whose listed regions get
                            // empty click listeners so touches on them are swallowed and never
                            // reach the ad.
                            val adContainer1 = if (AdSdk.getSConfig()!!.kaiPingYuanShengLeiXing == 1 ||
                                    AdSdk.getSConfig()!!.kaiPingYuanShengLeiXing == 0
                            ) {
                                (View.inflate(showAdContainer!!.context, R.layout.adsdk_splash_f1, null) as ViewGroup).apply {
                                    val rl_jumpParent = this.findViewById<View>(R.id.rl_jumpParent)
                                    rl_jumpParent.visibility = View.VISIBLE
                                }
                            } else {
                                (View.inflate(showAdContainer!!.context, R.layout.adsdk_splash_f2, null) as ViewGroup).apply {
                                    //这些区域只消费点击，不做处理
                                    this.findViewById<View>(R.id.v_clickad_above).setOnClickListener { }
                                    this.findViewById<View>(R.id.v_clickad_bottom).setOnClickListener { }
                                    this.findViewById<View>(R.id.v_clickad_left1).setOnClickListener { }
                                    this.findViewById<View>(R.id.v_clickad_right1).setOnClickListener { }
                                    this.findViewById<View>(R.id.v_clickad_left2).setOnClickListener { }
                                    this.findViewById<View>(R.id.v_clickad_right2).setOnClickListener { }
                                }
                            }
                            // Both layouts must contain tv_jump, rl_clickAd, v_jump and
                            // adContainer, or findViewById returns null and the calls below throw.
                            val tv_jump = adContainer1.findViewById<TextView>(R.id.tv_jump)
                            val rl_clickAd = adContainer1.findViewById<ViewGroup>(R.id.rl_clickAd)
                            rl_clickAd.visibility = View.VISIBLE
                            tv_jump.visibility = View.VISIBLE
                            //设置跳过按钮
                            val v_jump = adContainer1.findViewById<View>(R.id.v_jump)
                            // The skip hit area is sized in dp from config width and height
                            // values, independently of the visible skip text.
                            v_jump.layoutParams.width = AdSdkUnitUtil.dp2px(showAdContainer!!.context, AdSdk.getSConfig()!!.daxiaoKaipingYuanshengKuanC)
                            v_jump.layoutParams.height = AdSdkUnitUtil.dp2px(showAdContainer!!.context, AdSdk.getSConfig()!!.daxiaoKaipingYuanshengGaoC)
                            v_jump.setOnClickListener { this@YlhFeedSplashAdapter.close() }
                            //添加广点通广告布局
                            val adContainer = adContainer1.findViewById<RelativeLayout>(R.id.adContainer)
                            // The ad keeps its natural height (WRAP_CONTENT) so it can be scaled
                            // down after layout.
                            adContainer.addView(adView, RelativeLayout.LayoutParams(
                                    RelativeLayout.LayoutParams.MATCH_PARENT,
                                    RelativeLayout.LayoutParams.WRAP_CONTENT))
                            val layoutParams1 = adContainer.layoutParams as RelativeLayout.LayoutParams
                            // A -2000 px bottom margin lets adContainer grow past the bottom of
                            // its parent; the scale step later subtracts these 2000 px again.
                            layoutParams1.bottomMargin = -2000
                            //添加布局
                            showAdContainer!!.addView(adContainer1, ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT))
                            //适配缩放和移动位置
                            adView.post {
                                // Runs after layout so real sizes are known; only ads at least 100
                                // px taller than wide are kept, e.g. 1080×1920 passes while
                                // 1080×1100 (below 1180) closes the splash.
                                if (!(adView.height < adView.width + 100 || adView.height == 0)) {
                                    //添加一个遮盖块
                                    val w = AdSdkUnitUtil.dp2px(showAdContainer!!.context, 30f)
                                    val zhegaiView = View(showAdContainer!!.context).apply { this.setBackgroundColor(Color.WHITE) }
                                    val layoutParams = RelativeLayout.LayoutParams(w, w)
                                    //素材顶部在的位置
                                    val shouCaiTop = if (adView.height < adHeight) {
                                        adHeight - adView.height
                                        0
                                    } else 0
                                    // Places the 30 dp white block at the bottom edge of the ad,
                                    // aligned to the end side of the container.
                                    layoutParams.topMargin = shouCaiTop + adView.height - w
                                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END)
                                    adContainer.addView(zhegaiView, layoutParams)
                                    //缩小广告
                                    adContainer.pivotY = 0f
                                    // Scale = (container height − 2000) / ad height with the pivot
                                    // at the top; e.g. a 3920 px container and a 2400 px ad give
                                    // 1920 / 2400 = 0.8.
                                    val scaleYd = (adContainer.height - 2000).toDouble()
                                    val scaleY = AdSdkBigDecimalUtil.div(scaleYd, adView.height.toDouble())
                                    adContainer.scaleY = scaleY.toFloat()
                                } else AdSdkLogger.e("YlhFeedSplashAdapter.onRenderSuccess():没有合适的素材").run {
                                    this@YlhFeedSplashAdapter.close()
                                }
                            }
                            //开启倒计时
                            timer = Timer()
                            // Starts after a 1 s delay and repeats each second; posting to handler
                            // lets the TextView be updated on the main thread.
                            timer?.schedule(object : TimerTask() {
                                override fun run() {
                                    handler.post {
                                        // With timeRemain starting at 5, ticks show 4, 3, 2, 1 and
                                        // 0, and the sixth tick takes it to −1 and closes.
                                        if (--timeRemain < 0) {
                                            this@YlhFeedSplashAdapter.close()
                                        } else tv_jump.text = "跳过 $timeRemain"
                                    }
                                }
                            }, 1000, 1000)
                        }
                    }).loadAD(1)//请求1条广告
                }
            }
        })
    }

    /**
     * Later failures, such as the timeout firing after an SDK error, are logged nowhere and
     * reported nowhere because of isCalledFail.
     */
    private fun loadFail(code: Int?, msg: String?) {
        if (!isCalledFail) {
            AdSdkLogger.e("YlhFeedSplashAdapter.loadFail(): code:$code msg:$msg")
            isCalledFail = true
            reportLoadError(mBiddingListener, mLoadListener, code, msg)
        }
    }

    /**
     * Returns the network's sdk version.
     */
    override fun getNetworkSDKVersion(): String {
        return GDTATInitManager.getInstance().networkVersion
    }

    /**
     * Returns the network's sdk name.
     */
    override fun getNetworkName(): String {
        return GDTATInitManager.getInstance().networkName
    }

    /**
     * Returns the placement id.
     */
    override fun getNetworkPlacementId() = slotId


    /**
     * Returns whether the ad was ready to shows.
     */
    override fun isAdReady(): Boolean {
        // True after a successful load and false again after destory or a lost bid.
        return nativeExpressADView != null
    }

    // Implement the custom ad rendering method.
    override fun show(activity: Activity, adContainer: ViewGroup) {
        try {
            AdSdkLogger.e("YlhFeedSplashAdapter.show():")
            showActivity = activity
            showAdContainer = adContainer
            // Throws if no ad is loaded; the catch turns any exception here into close, so the
            // splash is dismissed rather than left blank.
            nativeExpressADView!!.render()
        } catch (e: Exception) {
            e.printStackTrace()
            close()
        }
    }

    override fun startBiddingRequest(context: Context, serverExtra: MutableMap<String, Any>, localExtra: MutableMap<String, Any>?, biddingListener: ATBiddingListener?): Boolean {
        AdSdkLogger.e("YlhFeedSplashAdapter.startBiddingRequest():")
        loadOrBidding(context, serverExtra, true)
        // Always reports that bidding was started; the outcome comes later through
        // mBiddingListener or loadFail.
        return true
    }

    /**
     * Safe to call repeatedly since both fields are null-checked and then cleared; it also stops
     * the countdown from firing again.
     */
    override fun destory() {
        nativeExpressADView?.destroy()
        nativeExpressADView = null
        timer?.cancel()
        timer = null
    }

    fun close() {
        AdSdkLogger.e("YlhFeedSplashAdapter.close():")
        // Several paths can close the same splash, such as the countdown and the skip button, so
        // only the first one reports the dismissal.
        if (!isCalledClose) {
            isCalledClose = true
            mImpressionListener.onSplashAdDismiss()
        }
        // Runs on every call, not just the first, so resources are released even when dismissal
        // was already reported.
        destory()
    }

}
