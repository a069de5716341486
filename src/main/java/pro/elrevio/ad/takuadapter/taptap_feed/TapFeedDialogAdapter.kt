/*
 * Wraps a Tap feed ad as a Taku interstitial and shows it inside a centered dialog. Both the
 * bidding entry point and the plain load entry point go through loadOrBidding. That method sizes
 * the dialog, adds app credentials to the server map, initializes the Tap SDK and loads one feed
 * ad, then reports either a bid price or a cache-loaded event. show renders the loaded ad at the
 * stored width and opens MyDialog only after rendering succeeds. Failures and closes go through
 * loadFail and close, whose flags make each notification fire at most once per adapter; destory
 * releases the dialog and ad so isAdReady turns false.
 */
package pro.elrevio.ad.takuadapter.taptap_feed

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout

import com.anythink.core.api.ATAdConst
import com.anythink.core.api.ATBiddingListener
import com.anythink.core.api.ATBiddingNotice
import com.anythink.core.api.ATBiddingResult
import com.anythink.core.api.MediationInitCallback
import com.anythink.interstitial.unitgroup.api.CustomInterstitialAdapter
import com.anythink.network.tap.TapATInitManager
import com.tapsdk.tapad.AdRequest
import com.tapsdk.tapad.TapAdManager
import com.tapsdk.tapad.TapAdNative
import com.tapsdk.tapad.TapFeedAd
import com.tapsdk.tapad.feed.FeedOption
import com.tapsdk.tapad.feed.TapFeedAdView
import com.tapsdk.tapad.feed.VideoOption

import pro.elrevio.ad.AdSdk
import pro.elrevio.ad.R
import pro.elrevio.ad.takuadapter.util.AdSdkTapATBiddingNotice
import pro.elrevio.ad.takuadapter.util.reportLoadError
import pro.elrevio.ad.util.AdSdkLogger
import pro.elrevio.ad.util.AdSdkScreenUtil
import pro.elrevio.ad.util.AdSdkUnitUtil

/**
 * tap feed弹窗广告adapter
 */
class TapFeedDialogAdapter : CustomInterstitialAdapter() {

    //弹窗宽度，单位像素
    var widthPx = 0

    //广告proxy
    var tapFeedAd: TapFeedAd? = null

    //动态设置的上下文
    private var activity: Activity? = null

    //是否通知过关闭广告
    private var isCalledClose = false

    //是否通知过加载失败
    private var isCalledFail = false

    //对话框
    private var myDialog: MyDialog? = null

    //广告id
    var slotId = ""

    /**
     * Bidding entry point: runs the shared load path with isBidding true and returns true at once,
     * so the price reaches mBiddingListener later, when the ad loads.
     */
    override fun startBiddingRequest(
        context: Context,
        serverExtra: Map<String, Any>,
        localExtra: Map<String, Any>,
        biddingListener: ATBiddingListener?,
    ): Boolean {
        loadOrBidding(context, serverExtra, localExtra, true)
        return true
    }

    /**
     * Waterfall entry point: same path as bidding, but a loaded ad is reported through
     * onAdCacheLoaded instead of a bid result.
     */
    override fun loadCustomNetworkAd(
        context: Context,
        serverExtra: Map<String, Any>,
        localExtra: Map<String, Any>,
    ) {
        loadOrBidding(context, serverExtra, localExtra, false)
    }

    /**
     * 加载广告或者竞价参数操作
     */
    private fun loadOrBidding(
        context: Context,
        serverExtra: Map<String, Any>,
        localExtra: Map<String, Any>,
        isBidding: Boolean,
    ) {
        // A widthDp entry in localExtra wins: it is converted to pixels, and the capped value is
        // the branch result, so a configured width never exceeds the screen width.
        val widthPx = if (localExtra.containsKey("widthDp")) {
            val widthDp = localExtra.get("widthDp").toString().toFloat()
            var w = AdSdkUnitUtil.dp2px(context, widthDp)
            w.coerceAtMost(AdSdkScreenUtil.getScreenWidth(context))
        } else {
            val width = AdSdkScreenUtil.getScreenWidthDp(context)
            // With no configured width, screens wider than 500dp get a fixed 340dp dialog and
            // narrower ones keep 20dp per side; for example, a 360dp screen gives 320dp, which is
            // then converted to pixels.
            if (width > 500) {
                AdSdkUnitUtil.dp2px(context, 340f)
            } else {
                val with = width - 40
                AdSdkUnitUtil.dp2px(context, with.toFloat())
            }
        }
        // The local widthPx shadows the field, and this assignment is what later feeds render()'s
        // expressWidth and the dialog window width.
        this.widthPx = widthPx
        // Without an id the load ends here as a failure, and neither the SDK init nor the ad
        // request runs.
        if (!serverExtra.containsKey("id")) {
            loadFail(0, "taku后台广告位id配置错误")
            return
        }
        val id = serverExtra.get("id") as String
        slotId = id
        // The server map is changed in place and then passed to initSDK, so the Tap init manager
        // sees the three credentials read from AdSdk.sConfig, which must already be set.
        val mutableMap = serverExtra as HashMap
        mutableMap["media_id"] = AdSdk.sConfig!!.takuTapAppId
        mutableMap["media_name"] = AdSdk.sConfig!!.takuTapAppName
        mutableMap["media_secret_key"] = AdSdk.sConfig!!.takuTapAppKey
        TapATInitManager.getInstance()
            .initSDK(context, serverExtra, object : MediationInitCallback {
                override fun onSuccess() {
                    // The ad request is posted to the main thread; the slot id must parse as an
                    // Int, or toInt throws.
                    postOnMainThread {
                        TapAdManager.get().createAdNative(context).loadFeedAd(
                            AdRequest.Builder().withSpaceId(slotId.toInt()).build(),
                            object : TapAdNative.FeedAdListener {
                                override fun onError(p0: Int, p1: String?) {
                                    loadFail(p0, p1)
                                }

                                override fun onFeedAdLoad(p0: MutableList<TapFeedAd>?) {
                                    // Only the first ad in the list is kept; isAdReady, show and
                                    // every bidding notice act on this one reference.
                                    tapFeedAd = p0?.get(0)

                                    if (isBidding) {
                                        // The price is read from the ad's bid_price extra and
                                        // reported in RMB cents, which matches
                                        // getNoticePriceCurrency; the current time in milliseconds
                                        // serves as the bid token.
                                        val ecpm = tapFeedAd!!.getMediaExtraInfo()["bid_price"].toString().toDouble()
                                        AdSdkLogger.e("TapFeedDialogAdapter.onADLoaded():ecpm:$ecpm")
                                        mBiddingListener?.onC2SBiddingResultWithCache(
                                            ATBiddingResult.success(
                                                ecpm,
                                                System.currentTimeMillis().toString(),
                                                object : ATBiddingNotice {
                                                    override fun notifyBidWin(
                                                        costPrice: Double,
                                                        secondPrice: Double,
                                                        extra: MutableMap<String, Any>?,
                                                    ) {
                                                        // Each notice builds a fresh AdSdkTapATBiddingNotice
                                                        // around whatever tapFeedAd holds at call time.
                                                        AdSdkTapATBiddingNotice(tapFeedAd)
                                                            .notifyBidWin(costPrice, secondPrice, extra)
                                                    }

                                                    override fun notifyBidLoss(
                                                        lossCode: String?,
                                                        winPrice: Double,
                                                        extra: MutableMap<String, Any>?,
                                                    ) {
                                                        AdSdkTapATBiddingNotice(tapFeedAd)
                                                            .notifyBidLoss(lossCode, winPrice, extra)
                                                        // After the loss is forwarded, the ad is dropped, so
                                                        // isAdReady returns false and the losing ad cannot
                                                        // be shown.
                                                        tapFeedAd = null
                                                    }

                                                    override fun notifyBidDisplay(
                                                        isWinner: Boolean,
                                                        displayPrice: Double,
                                                    ) {
                                                        AdSdkTapATBiddingNotice(tapFeedAd)
                                                            .notifyBidDisplay(isWinner, displayPrice)
                                                    }

                                                    override fun getNoticePriceCurrency(): ATAdConst.CURRENCY {
                                                        AdSdkLogger.e("TapFeedDialogAdapter.getNoticePriceCurrency():")
                                                        return ATAdConst.CURRENCY.RMB_CENT
                                                    }
                                                },
                                                ATAdConst.CURRENCY.RMB_CENT
                                            ),
                                            null
                                        )
                                    } else {
                                        // In the waterfall path no price is read; the load
                                        // listener is just told the ad is cached.
                                        mLoadListener?.onAdCacheLoaded()
                                    }
                                }
                            })
                    }
                }

                override fun onFail(message: String?) {
                    // An init failure goes through loadFail like a load error, so only the first
                    // of the two reaches the listeners.
                    loadFail(0, "tap初始化失败:$message")
                }

            })
    }


    /**
     * Rendering happens at show time, and the dialog appears only after the SDK reports a
     * successful render.
     */
    override fun show(activity: Activity) {
        try {
            this.activity = activity
            // A finishing or destroyed activity cannot host a dialog, so show returns without
            // rendering and without notifying any listener.
            if (activity.isFinishing || activity.isDestroyed) {
                return
            }
            // The render listener is attached before render() is called, and it turns SDK
            // callbacks into the interstitial show, click and close events.
            tapFeedAd!!.setExpressRenderListener(object : TapFeedAd.ExpressRenderListener {
                override fun onAdShow(adView: TapFeedAdView?) {
                    mImpressListener?.onInterstitialAdShow()
                }

                override fun onAdClicked(ad: TapFeedAdView?) {
                    mImpressListener?.onInterstitialAdClicked()
                }

                override fun onAdClosed(p0: TapFeedAdView?) {
                    AdSdkLogger.e("TapFeedDialogAdapter.show():onAdClose()")
                    close()
                }

                override fun onRenderSuccess(adView: TapFeedAdView) {
                    AdSdkLogger.e("TapFeedDialogAdapter.onAdRenderSuccess():")
                    // The dialog is built only from a successfully rendered view; a failed render
                    // never creates one and ends the ad through close.
                    myDialog = MyDialog(activity, adView)
                    myDialog!!.show()
                }

                override fun onRenderFail(
                    v: TapFeedAdView?,
                    ad: TapFeedAd?,
                    code: Int,
                    msg: String?,
                ) {
                    AdSdkLogger.e("TapFeedDialogAdapter.onRenderFail():渲染失败")
                    close()
                }
            })
            // The width is the pixel value stored by loadOrBidding, the height wraps the template
            // content, and video templates always auto-play.
            tapFeedAd!!.render(
                activity, FeedOption.Builder()
                    .expressWidth(widthPx)  //单位：像素
                    .expressHeight(FrameLayout.LayoutParams.WRAP_CONTENT) //单位：像素
                    .videoOption(//仅视频模板生效
                        VideoOption.Builder()
                            .autoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS)
                            .build()
                    )
                    .build()
            )
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception during show, including a null ad hitting the !! above, ends the ad
            // through close so the close callback still fires once.
            close()
        }
    }

    /**
     * MyDialog holds the rendered ad view, and its skip and error paths all report back through
     * the adapter's close and loadFail.
     */
    inner class MyDialog(context: Context, val adView: View) :
        Dialog(context, R.style.adsdk_dialog) {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            initView()

            //广告容器
            val adContainer = findViewById<ViewGroup>(R.id.adContainer)
            //跳过按钮
            val jump = findViewById<View>(R.id.v_jump)
            //设置跳过按钮大小
            AdSdk.sConfig?.apply {
                // The skip button is made square, with both sides set from daxiaoTanchuangX in dp;
                // if sConfig is null the layout's own size stays.
                jump.layoutParams.width =
                    AdSdkUnitUtil.dp2px(context, this.daxiaoTanchuangX.toFloat())
                jump.layoutParams.height =
                    AdSdkUnitUtil.dp2px(context, this.daxiaoTanchuangX.toFloat())
            }
            // Skipping goes through the adapter's close, which notifies the close listener and
            // dismisses this dialog via destory.
            jump.setOnClickListener { close() }

            adContainer.addView(adView)
        }

        /**
         * If the window cannot be shown, the exception is caught and the ad is closed instead of
         * crashing the caller.
         */
        override fun show() {
            try {
                super.show()
            } catch (e: Exception) {
                e.printStackTrace()
                close()
            }
        }

        private fun initView() {
            try {
                // The dialog content comes from adsdk_dialog2, and rl_parent loses its background
                // so only the ad view is visible.
                val rootView = View.inflate(context, R.layout.adsdk_dialog2, null)
                val dialogParent = rootView.findViewById<View>(R.id.rl_parent)
                dialogParent.setBackground(null)
                setCancelable(false) //返回键无效
                // Android requires requestWindowFeature to run before any content is set, which is
                // why it comes ahead of setContentView below.
                requestWindowFeature(Window.FEATURE_NO_TITLE) //去掉标题
                window?.apply {
                    setGravity(Gravity.CENTER) //居中
                    setContentView(rootView)
                    setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) //背景透明
                    // The window takes the same pixel width the ad was rendered at, so the ad view
                    // fills the dialog horizontally.
                    setLayout(
                        widthPx,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ) //设置宽度，wrap_content设置为包裹内容
                    // The decor view's default padding is cleared so the window width is not
                    // narrowed by insets around the ad.
                    decorView.setPadding(0, 0, 0, 0)
                }
            } catch (e: Throwable) {
                // On any setup error the dialog is dismissed and the failure is reported once
                // through loadFail, then close still notifies the close listener.
                dismiss()
                loadFail(0, AdSdkLogger.e("TapFeedDialogAdapter.MyDialog.initView():异常"))
                close()
                e.printStackTrace()
            }
        }
    }

    /**
     * 销毁广告资源
     */
    override fun destory() {
        // destory can be called repeatedly, and after it isAdReady is false until a new load fills
        // tapFeedAd.
        myDialog?.dismiss()
        tapFeedAd = null
        myDialog = null
    }

    /**
     * 加载失败通知
     */
    fun loadFail(code: Int?, msg: String?) {
        // isCalledFail is never reset here, so this adapter instance reports at most one failure
        // to whichever listener reportLoadError uses.
        if (!isCalledFail) {
            AdSdkLogger.e("${javaClass.simpleName}.loadFail(): code:$code msg:$msg")
            isCalledFail = true
            reportLoadError(mBiddingListener, mLoadListener, code, msg)
        }
    }

    /**
     * 关闭广告
     */
    fun close() {
        AdSdkLogger.e("${javaClass.simpleName}.dismiss():")
        // The close listener fires only on the first call, but destory runs on every call, so
        // repeated closes stay harmless.
        if (!isCalledClose) {
            isCalledClose = true
            mImpressListener?.onInterstitialAdClose()
        }
        destory()
    }

    /**
     * 广告是否加载成功
     */
    override fun isAdReady(): Boolean {
        // Readiness means only that a loaded ad is held; a bid loss or destory clears it.
        return tapFeedAd != null
    }

    override fun getNetworkName(): String {
        // The network name and SDK version come from the shared Tap init manager rather than from
        // this adapter's state.
        return TapATInitManager.getInstance().networkName
    }

    override fun getNetworkPlacementId(): String {
        // slotId holds an empty string until loadOrBidding reads the id from the server map.
        return slotId
    }

    override fun getNetworkSDKVersion(): String {
        return TapATInitManager.getInstance().networkVersion
    }
}
