/*
 * Loads one GDT native express (template feed) ad through the mediation interstitial adapter API
 * and shows it inside a centered custom dialog. Plain loading and bidding share one path:
 * loadOrBidding works out the dialog width, stores the slot id and initializes the GDT SDK, and
 * then OnSuccessTask requests the ad on the main thread. The ad's callbacks arrive in
 * NativeExpressAdListener, which keeps the loaded view in nativeExpressAdView. show() only renders
 * that view, and the dialog is built and shown in onRenderSuccess. Close and failure are each
 * reported at most once through their flags, and every close() ends by releasing the dialog and
 * the view.
 */
package pro.elrevio.ad.takuadapter.ylh_feed

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.anythink.core.api.ATAdConst
import com.anythink.core.api.ATBiddingListener
import com.anythink.core.api.ATBiddingNotice
import com.anythink.core.api.ATBiddingResult
import com.anythink.core.api.MediationInitCallback
import com.anythink.interstitial.unitgroup.api.CustomInterstitialAdapter
import com.anythink.network.gdt.GDTATInitManager
import com.qq.e.ads.nativ.ADSize
import com.qq.e.ads.nativ.NativeExpressAD
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.comm.util.AdError
import pro.elrevio.ad.AdSdk
import pro.elrevio.ad.R
import pro.elrevio.ad.takuadapter.util.AdSdkYlhATBiddingNotice
import pro.elrevio.ad.takuadapter.util.reportLoadError
import pro.elrevio.ad.util.AdSdkLogger
import pro.elrevio.ad.util.AdSdkScreenUtil
import pro.elrevio.ad.util.AdSdkUnitUtil

/**
 * 优量汇 模板信息流，以插屏弹窗展示
 */
class YlhFeedDialogAdapter : CustomInterstitialAdapter() {

    /**
     * Width of the dialog window in pixels, set by loadOrBidding and read later by
     * MyDialog.initView when the window layout is applied.
     */
    var widthPx = 0
    private var nativeExpressAdView: NativeExpressADView? = null
    private var isCalledClose = false //只触发一下close
    private var isCalledFail = false //只触发一下fail
    private var myDialog: MyDialog? = null
    /**
     * Set by show(); onRenderSuccess prefers it over the load context when it builds the dialog.
     */
    private var activity: Activity? = null
    /**
     * Placement id taken from the server extras; it stays empty if the "id" key is absent.
     */
    private var slotId = ""

    override fun loadCustomNetworkAd(context: Context, serverExtra: MutableMap<String, Any>, localExtra: MutableMap<String, Any>) {
        loadOrBidding(context, serverExtra, localExtra, false)
    }

    override fun startBiddingRequest(context: Context, serverExtra: MutableMap<String, Any>, localExtra: MutableMap<String, Any>, biddingListener: ATBiddingListener?): Boolean {
        // Returns true right after starting; the bid result arrives later through mBiddingListener
        // in onADLoaded, or as an error through loadFail.
        loadOrBidding(context, serverExtra, localExtra, true)
        return true
    }

    override fun getNetworkSDKVersion(): String {
        return GDTATInitManager.getInstance().networkVersion
    }

    override fun getNetworkName(): String {
        return GDTATInitManager.getInstance().networkName
    }

    override fun isAdReady(): Boolean {
        // True as soon as a view is held, and false again after destory() or a lost bid clears it.
        return nativeExpressAdView != null
    }

    /**
     * Showing takes two steps: this call renders the view, then onRenderSuccess shows the dialog
     * or onRenderFail closes. A finishing or destroyed activity returns here with no close
     * callback.
     */
    override fun show(activity: Activity) {
        try {
            this.activity = activity
            if (activity.isFinishing || activity.isDestroyed) {
                return
            }
            nativeExpressAdView?.render()
        } catch (e: Exception) {
            e.printStackTrace()
            close()
        }
    }

    override fun getNetworkPlacementId(): String {
        return slotId
    }

    /**
     * Reached from the jump button, onADClosed, render failure and show errors. The flag lets only
     * the first call send the close callback, but destory() runs on every call.
     */
    fun close() {
        AdSdkLogger.e("YlhFeedDialogAdapter.dismiss():")
        if (!isCalledClose) {
            isCalledClose = true
            mImpressListener?.onInterstitialAdClose()
        }
        destory()
    }

    private fun loadOrBidding(context: Context, serverExtra: MutableMap<String, Any>, localExtra: MutableMap<String, Any>, isBidding: Boolean) {
        // Example: widthDp "300" on a 1080 px wide screen at density 3 gives 900 px and is kept,
        // while 400 dp gives 1200 px and is clamped to 1080.
        widthPx = if (localExtra.containsKey("widthDp")) {
            val width = localExtra["widthDp"].toString().toFloat()
            val a = AdSdkUnitUtil.dp2px(context, width)
            val b = AdSdkScreenUtil.getScreenWidth(context)
            a.coerceAtMost(b) //不超过屏幕宽度
        } else { //默认全屏-40dp 或者 340dp
            val screenW = AdSdkScreenUtil.getScreenWidthDp(context)
            // Example: a 360 dp wide screen gives 320 dp, and a 600 dp wide screen gives the fixed
            // 340 dp.
            if (screenW > 500) { //宽超过500dp
                AdSdkUnitUtil.dp2px(context, 340F)
            } else
                AdSdkUnitUtil.dp2px(context, screenW - 40F)
        }
        if (serverExtra.containsKey("id")) {
            // This is the same map that is passed to initSDK, so the app id from AdSdk.sConfig is
            // written into it in place, and the config must already be set.
            slotId = serverExtra["id"] as String //ID
            (serverExtra as HashMap<String, Any?>)["app_id"] = AdSdk.sConfig!!.takuYlhAppId
            GDTATInitManager.getInstance().initSDK(context, serverExtra, object : MediationInitCallback {
                override fun onFail(msg: String?) {
                    loadFail(0, "优量汇初始化失败:$msg")
                }

                override fun onSuccess() {
                    // The ad request is posted with postOnMainThread, so NativeExpressAD is
                    // created and loaded on the main thread.
                    postOnMainThread(OnSuccessTask(context, isBidding))
                }
            })
        } else {
            loadFail(0, "taku后台广告位id配置错误")
        }
    }

    /**
     * Only the first error of this adapter is logged and reported. Both listeners go to
     * reportLoadError, so one method serves both the load path and the bidding path.
     */
    fun loadFail(code: Int?, msg: String?) {
        if (!isCalledFail) {
            AdSdkLogger.e("YlhFeedDialogAdapter.loadFail(): code:$code msg:$msg")
            isCalledFail = true
            reportLoadError(mBiddingListener, mLoadListener, code, msg)
        }
    }

    /**
     * Dismisses the dialog and destroys the ad view. A repeated call does nothing more because
     * both fields are then null.
     */
    override fun destory() {
        myDialog?.dismiss()
        myDialog = null
        nativeExpressAdView?.destroy()
        nativeExpressAdView = null
        myDialog = null
    }

    private inner class OnSuccessTask(private val context: Context, private val isBidding: Boolean) : Runnable {
        override fun run() {
            try {
                // The template is asked for full width and automatic height, and the dialog window
                // of widthPx then bounds the space it is laid out in.
                val gdtadloader = NativeExpressAD(context, ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), slotId, NativeExpressAdListener(context, isBidding))
                // Requests a single ad, which is why onADLoaded reads only views[0].
                gdtadloader.loadAD(1)
            } catch (e: Exception) {
                // The string returned by AdSdkLogger.e is used as the failure message.
                loadFail(0,AdSdkLogger.e("YlhFeedDialogAdapter.OnSuccessTask.run()"))
            }
        }
    }

    private inner class NativeExpressAdListener(
        private val context: Context, private val isBidding: Boolean,
    ) : NativeExpressAD.NativeExpressADListener {

        override fun onNoAD(error: AdError?) {
            loadFail(error?.errorCode, error?.errorMsg)
        }


        override fun onADClicked(adView: NativeExpressADView?) {
            AdSdkLogger.e("YlhFeedDialogAdapter.onADClicked():")
            mImpressListener?.onInterstitialAdClicked()
        }

        override fun onADLeftApplication(p0: NativeExpressADView?) {

        }

        override fun onADExposure(adView: NativeExpressADView?) {
            AdSdkLogger.e("YlhFeedDialogAdapter.onADExposure():")
            mImpressListener?.onInterstitialAdShow()
        }

        /**
         * 广告加载成功
         */
        override fun onADLoaded(views: List<NativeExpressADView>) {
            AdSdkLogger.e("YlhFeedDialogAdapter.onADLoaded(): load成功")
            nativeExpressAdView = views[0]
            if (isBidding) {
                // The eCPM is passed on as a price in RMB cents, the same currency that is
                // declared twice in the result below.
                val ecpm = nativeExpressAdView!!.ecpm.toDouble()
                AdSdkLogger.e("YlhFeedDialogAdapter.onADLoaded():ecpm:$ecpm")
                mBiddingListener?.onC2SBiddingResultWithCache(
                    ATBiddingResult.success(ecpm, System.currentTimeMillis().toString() + "", object : ATBiddingNotice {
                        override fun getNoticePriceCurrency(): ATAdConst.CURRENCY {
                            AdSdkLogger.e("YlhFeedDialogAdapter.getNoticePriceCurrency():")
                            return ATAdConst.CURRENCY.RMB_CENT
                        }

                        override fun notifyBidDisplay(p0: Boolean, p1: Double) {
                            AdSdkYlhATBiddingNotice(nativeExpressAdView).notifyBidDisplay(p0, p1)
                        }

                        // After the loss notice goes to the SDK, the view is destroyed and
                        // cleared, so isAdReady() turns false.
                        override fun notifyBidLoss(p0: String?, p1: Double, p2: MutableMap<String, Any>?) {
                            AdSdkYlhATBiddingNotice(nativeExpressAdView).notifyBidLoss(p0, p1, p2) //回传竞败通知
                            nativeExpressAdView?.destroy()
                            nativeExpressAdView = null
                        }

                        override fun notifyBidWin(p0: Double, p1: Double, p2: MutableMap<String, Any>?) {
                            AdSdkYlhATBiddingNotice(nativeExpressAdView).notifyBidWin(p0, p1, p2)
                        }

                    }, ATAdConst.CURRENCY.RMB_CENT), null
                )
            } else {
                // In the non-bidding path, success is signalled straight to the load listener.
                mLoadListener?.onAdCacheLoaded()
            }
        }

        override fun onRenderFail(views: NativeExpressADView?) {
            AdSdkLogger.e("YlhFeedDialogAdapter.onRenderFail():渲染失败")
            // A render failure ends the ad through close(), which sends the close callback and
            // releases the view.
            close()
        }

        override fun onRenderSuccess(adView: NativeExpressADView) {
            AdSdkLogger.e("YlhFeedDialogAdapter.onRenderSuccess():")
            // The dialog uses the Activity passed to show(), falling back to the load context.
            myDialog = MyDialog(activity ?: context, adView)
            myDialog!!.show()
        }

        override fun onADClosed(adView: NativeExpressADView?) {
            AdSdkLogger.e("YlhFeedDialogAdapter.onADClosed():")
            // The SDK's own close event takes the same close path as the jump button.
            close()
        }
    }

    /**
     * A dialog with the adsdk_dialog style that holds the ad view and a jump view that ends the
     * ad.
     */
    inner class MyDialog(context: Context, val adView: View) : Dialog(context, R.style.adsdk_dialog) {

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            initView()
            val adContainer = findViewById<ViewGroup>(R.id.adContainer)
            val vJump: View = findViewById(R.id.v_jump)
            val sConfig = AdSdk.sConfig
            // With a config, v_jump becomes a square of daxiaoTanchuangX dp; without one, the
            // layout's own size stays.
            if (sConfig != null) {
                vJump.layoutParams.width = AdSdkUnitUtil.dp2px(context, sConfig.daxiaoTanchuangX)
                vJump.layoutParams.height = AdSdkUnitUtil.dp2px(context, sConfig.daxiaoTanchuangX)

            }
            // Dismisses the dialog and then calls close(), and destory() inside close() dismisses
            // it again through myDialog.
            vJump.setOnClickListener {
                dismiss()
                close()
            }
            // The rendered ad view is placed into the container of the inflated layout.
            adContainer.addView(adView)
        }

        override fun show() {
            try {
                super.show()
            } catch (e: Exception) {
                e.printStackTrace()
                // If the window cannot be shown, the ad is closed so the close callback still
                // fires.
                close()
            }
        }

        private fun initView() {
            try {
                val view = View.inflate(context, R.layout.adsdk_dialog2, null)
                // The dialog cannot be cancelled, so back presses and outside touches don't end
                // it. Only v_jump or the ad's own close event does.
                setCancelable(false)
                // Window features must be requested before content is set, so this call comes
                // before window.setContentView.
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                val window = window
                if (null != window) {
                    window.setGravity(Gravity.CENTER)
                    window.setContentView(view)
                    // ColorDrawable(0) is fully transparent, so only the inflated layout is
                    // visible around the ad.
                    window.setBackgroundDrawable(ColorDrawable(0))
                    //距离需要适配
                    window.setLayout(widthPx, ViewGroup.LayoutParams.WRAP_CONTENT)
                    //窗口维度调节
                    val decorView: View = window.decorView
                    decorView.setPadding(0, 0, 0, 0)
                }
            } catch (e: Throwable) {
                // Any error while building the view dismisses the dialog, reports a load failure
                // (ignored if one was already reported) and closes the ad.
                dismiss()
                loadFail(0,AdSdkLogger.e("YlhFeedDialogAdapter.MyDialog.initView():异常"))
                close()
                e.printStackTrace()
            }
        }
    }
}
