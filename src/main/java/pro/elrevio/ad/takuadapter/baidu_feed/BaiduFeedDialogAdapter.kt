/*
 * Loads a Baidu express feed ad through the AnyThink custom interstitial adapter API and shows the
 * rendered ad view in a centered dialog. Both the normal load and the bidding request go through
 * loadOrBidding, which works out widthPx and slotId and initializes the Baidu SDK. It then posts a
 * BaiduFeedOnSuccessTask to the main thread, which requests the ad with a BaiduExpressAdListener.
 * That listener stores the first ExpressResponse on the adapter and then reports either a bid
 * price or a cache-loaded event. show() attaches listeners and calls render(), and a successful
 * render opens MyDialog. loadFail and close report their callbacks at most once per adapter, while
 * destory clears the dialog and the response.
 */
package pro.elrevio.ad.takuadapter.baidu_feed

import android.annotation.SuppressLint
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

import com.anythink.core.api.ATAdConst
import com.anythink.core.api.ATBiddingListener
import com.anythink.core.api.ATBiddingNotice
import com.anythink.core.api.ATBiddingResult
import com.anythink.core.api.MediationInitCallback
import com.anythink.interstitial.unitgroup.api.CustomInterstitialAdapter
import com.anythink.network.baidu.BaiduATInitManager
import com.baidu.mobads.sdk.api.BaiduNativeManager
import com.baidu.mobads.sdk.api.ExpressResponse
import com.baidu.mobads.sdk.api.RequestParameters

import pro.elrevio.ad.AdSdk
import pro.elrevio.ad.R
import pro.elrevio.ad.takuadapter.util.AdSdkBaiduATBiddingNotice
import pro.elrevio.ad.takuadapter.util.reportLoadError
import pro.elrevio.ad.util.AdSdkLogger
import pro.elrevio.ad.util.AdSdkScreenUtil
import pro.elrevio.ad.util.AdSdkUnitUtil
import pro.elrevio.ad.view.AdSdkRoundedRelativeLayout

/**
 * Feed流百度广告展示
 */
class BaiduFeedDialogAdapter : CustomInterstitialAdapter() {


    override fun loadCustomNetworkAd(
        context: Context,
        serverExtra: MutableMap<String, Any>,
        localExtra: MutableMap<String, Any>
    ) {
        // Waterfall path: with isBidding false, a successful load is reported through
        // mLoadListener.onAdCacheLoaded instead of as a bid result.
        loadOrBidding(context,serverExtra,localExtra,false)
    }

    override fun startBiddingRequest(
        context: Context,
        serverExtra: MutableMap<String, Any>,
        localExtra: MutableMap<String, Any>,
        biddingListener: ATBiddingListener?
    ): Boolean {
        // Returns true as soon as the request starts; the price arrives later from onNativeLoad
        // through mBiddingListener.
        loadOrBidding(context,serverExtra,localExtra,true)
        return true
    }

    //装载广告的属性
     class BaiduFeedOnSuccessTask(val adapter: BaiduFeedDialogAdapter, private val context: Context) :
         Runnable {
        /**
         * slotId and isBidding must be set through init before run executes; loadOrBidding does
         * this before posting the task.
         */
        private var slotId = ""
        var isBidding = false
        fun init(slotId: String, bidding: Boolean) {
            this.slotId = slotId
            this.isBidding = bidding
        }
        @SuppressLint("MissingPermission")

        override fun run() {
            // Clears any earlier response so isAdReady reports false until onNativeLoad stores a
            // new one.
            adapter.expressResponse = null

            // The width comes from adapter.widthPx, so loadOrBidding must have computed it first;
            // the height is a fixed 300.
            val expressRequest = RequestParameters.Builder()
                .setWidth(adapter.widthPx)
                .setHeight(300)
                .build()
            val s = BaiduNativeManager(context,slotId)
            s.loadExpressAd(expressRequest, BaiduExpressAdListener(this))
        }

    }
//自定义Dialog类的属性
    inner class MyDialog(context: Context, val adView: View) : Dialog(context, R.style.adsdk_dialog) {

        /**
         * Sets the inflated layout as the window content with a transparent background, a width of
         * widthPx to match the requested ad width, and a wrapped height. Any throwable dismisses
         * the dialog, reports failure code 0 and closes.
         */
        private fun initView() {
            try {
                val view = View.inflate(context, R.layout.adsdk_dialog2, null)
                val rlParent = view.findViewById<View>(R.id.rl_parent)
                rlParent.background = null
                setCancelable(false)
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                val window = getWindow()
                if (window != null) {
                    window.setGravity(Gravity.CENTER)
                    window.setContentView(view)
                    window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    window.setLayout(widthPx, ViewGroup.LayoutParams.WRAP_CONTENT)
                    window.decorView.setPadding(0, 0, 0, 0)
                }
            } catch (th: Throwable) {
                dismiss()
                loadFail(0,AdSdkLogger.e("${TAG}.MyDialog.initView():异常"))
                close()
                th.printStackTrace()
            }

        }
        /**
         * initView runs first because the findViewById calls below need the content view it
         * installs.
         */
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            initView()
            val adContainer = findViewById<ViewGroup>(R.id.adContainer)
            val rlRound = findViewById<AdSdkRoundedRelativeLayout>(R.id.rl_round)
            rlRound.setCornerRadiusDp(21f)
            val viewById = findViewById<View>(R.id.v_jump)
            // The v_jump close view becomes a square of config.daxiaoTanchuangX dp; without a
            // config it keeps its layout size.
            val config = AdSdk.sConfig
            if (null!=config){
                viewById.layoutParams.width = AdSdkUnitUtil.dp2px(context, config.daxiaoTanchuangX)
                viewById.layoutParams.height = AdSdkUnitUtil.dp2px(context, config.daxiaoTanchuangX)
            }
            viewById.setOnClickListener { close() }
            // adView is the rendered Baidu view handed over by onAdRenderSuccess.
            adContainer.addView(adView)
        }
        /**
         * An exception from super.show is swallowed and turned into close, so the framework still
         * receives a close callback.
         */
        override fun show() {
            try {
                super.show()
            } catch (e: Exception) {
                e.printStackTrace()
                close()
            }
        }
    }
    /**
     * Set only in onAdRenderSuccess; destory dismisses it and sets it to null.
     */
    private var myDialog: MyDialog? = null
//获取广告信息相关
    class BaiduExpressAdListener(private val task: BaiduFeedOnSuccessTask) :
        BaiduNativeManager.ExpressAdListener {
        override fun onLpClosed() {

        }

        /**
         * 广告加载成功回调
         */
        override fun onNativeLoad(list: MutableList<ExpressResponse>?) {
            AdSdkLogger.e("${TAG}.onNativeAdLoad():")
            // The first element of the returned list becomes the adapter's ready response.
            task.adapter.expressResponse=list?.get(0)
            if (task.isBidding) {

                // The price is ecpmLevel parsed as a Double, and an empty string is treated as
                // "1". For example, "" gives 1.0 and "350" gives 350.0, reported in RMB cents.
                var ecpmLevel = task.adapter.expressResponse!!.ecpmLevel
                if (ecpmLevel == ""){
                    ecpmLevel = "1"
                }
                AdSdkLogger.e("${TAG}.onNativeLoad():ecpmLevel:$ecpmLevel")
                val ecpm = ecpmLevel!!.toDouble()
                AdSdkLogger.e("${TAG}.onADLoaded():ecpm:$ecpm")
                // Reports the price, the current time in milliseconds as a string token, and a
                // notice object, with null as the last argument.
                task.adapter.mBiddingListener?.onC2SBiddingResultWithCache(ATBiddingResult.success(
                    ecpm,
                    "" + System.currentTimeMillis(),
                    object : ATBiddingNotice {
                        override fun notifyBidDisplay(isWinner: Boolean, displayPrice: Double) {
                            // Each notice callback wraps the expressResponse held at the moment it
                            // is called, not the one from load time.
                            AdSdkBaiduATBiddingNotice(task.adapter.expressResponse)
                                .notifyBidDisplay(isWinner, displayPrice)
                        }

                        override fun notifyBidLoss(
                            lossCode: String?,
                            winPrice: Double,
                            extra: MutableMap<String, Any>?
                        ) {
                            AdSdkBaiduATBiddingNotice(task.adapter.expressResponse)
                                .notifyBidLoss(lossCode, winPrice, extra)
                            // After a loss the response is cleared, so isAdReady turns false and
                            // the losing ad cannot be shown.
                            task.adapter.expressResponse= null
                        }

                        override fun notifyBidWin(
                            costPrice: Double,
                            secondPrice: Double,
                            extra: MutableMap<String, Any>?
                        ) {
                            AdSdkBaiduATBiddingNotice(task.adapter.expressResponse)
                                .notifyBidWin(costPrice, secondPrice, extra)
                        }

                        override fun getNoticePriceCurrency(): ATAdConst.CURRENCY {
                            AdSdkLogger.e("${TAG}.getNoticePriceCurrency():")
                            // Must match the currency given to ATBiddingResult.success below.
                            return ATAdConst.CURRENCY.RMB_CENT
                        }
                    }, ATAdConst.CURRENCY.RMB_CENT), null)
            } else {
                task.adapter.mLoadListener?.onAdCacheLoaded()
            }
        }

        /**
         * Both failure callbacks go to loadFail, which reports only the first failure.
         */
        override fun onNativeFail(code: Int, p1: String?, p2: ExpressResponse?) {
            AdSdkLogger.e("${TAG}.onNoAD()")
            task.adapter.loadFail(code,p1)
        }

        /**
         * 返回广告load失败的回调
         */
        override fun onNoAd(code: Int, p1: String?, p2: ExpressResponse?) {
            AdSdkLogger.e("${TAG}.onNoAD()")
            task.adapter.loadFail(code,p1)
        }

        override fun onVideoDownloadFailed() {
        }

        override fun onVideoDownloadSuccess() {
        }


    }
    /**
     * Computed in loadOrBidding and shared by the ad request width and the dialog window width.
     */
    var widthPx = 0
    private var slotId = ""

    private fun loadOrBidding(
        context: Context,
        serverExtra: MutableMap<String, Any>,
        localExtra: MutableMap<String, Any>,
        isBidding: Boolean
    ) {
        // 指定宽度时不超过屏幕宽度
        widthPx = if (localExtra.containsKey("widthDp")){
            // A given widthDp is converted to pixels and capped at the screen width. For example,
            // 400dp at density 3 gives 1200px, which becomes 1080 on a 1080px screen.
            AdSdkUnitUtil.dp2px(context, localExtra["widthDp"].toString().toFloat()).coerceAtMost(AdSdkScreenUtil.getScreenWidth(context))
        }else{
            val screenWidthDp = AdSdkScreenUtil.getScreenWidthDp(context)
            // Screens wider than 500dp get a fixed 340dp. Narrower screens lose 40dp, so a 360dp
            // screen gives 320dp.
            if (screenWidthDp>500){
                AdSdkUnitUtil.dp2px(context, 340f)
            }else{
                AdSdkUnitUtil.dp2px(context, screenWidthDp - 40f)
            }
        }

        //判断id是否正确
        if (serverExtra.containsKey("id")) {
            slotId = (serverExtra["id"] as String)
            (serverExtra as HashMap<String, Any>)["app_id"] = AdSdk.sConfig!!.takuBaiduAppId
            BaiduATInitManager.getInstance().initSDK(context, serverExtra, object : MediationInitCallback {
                override fun onSuccess() {

                    val runnable = BaiduFeedOnSuccessTask(this@BaiduFeedDialogAdapter, context)

                    runnable.init(slotId,isBidding)
                    // The Baidu request is started on the main thread rather than from the init
                    // callback's thread.
                    postOnMainThread(runnable)
                }

                override fun onFail(p0: String?) {

                    loadFail(0,"百度初始化失败:$p0")
                }
            })
        } else {
            // Without an "id" key the SDK is not initialized and the load fails at once.
            loadFail(0,"taku后台广告位id配置错误")
        }
    }

    override fun getNetworkPlacementId(): String {
        return slotId
    }

    override fun getNetworkName(): String {
        return BaiduATInitManager.getInstance().networkName
    }

    override fun getNetworkSDKVersion(): String {
        return BaiduATInitManager.getInstance().networkVersion

    }

    var expressResponse: ExpressResponse? = null

    override fun isAdReady(): Boolean {
        // True while a response is held; the task's run, a bid loss and destory each clear it.
        return expressResponse!=null
    }

    private var activity: Activity? = null
    override fun show(activity: Activity) {
        try {
            this.activity = activity

            // All listeners are attached before render() is called on the last line of the try
            // block, because rendering fires them. Exposure and clicks are forwarded to
            // mImpressListener.
            expressResponse!!.setInteractionListener(object : ExpressResponse.ExpressInteractionListener{
                override fun onAdExposed() {
                    mImpressListener?.onInterstitialAdShow()
                }

                override fun onAdClick() {
                    mImpressListener?.onInterstitialAdClicked()
                }

                override fun onAdRenderSuccess(p0: View, width: Float, height: Float) {
                    AdSdkLogger.e("${TAG}.onAdRenderSuccess():")
                    // The dialog is built on the activity passed to show and hosts the rendered
                    // view.
                    myDialog = MyDialog(activity, p0)
                    myDialog!!.show()
                }

                override fun onAdUnionClick() {
                }

                override fun onAdRenderFail(view: View?, message: String?, code: Int) {
                    AdSdkLogger.e("${TAG}.onRenderFail():渲染失败")
                    // A render failure closes the ad, so the close callback still fires even
                    // though no dialog was shown.
                    close()
                }

            })
            expressResponse!!.setAdCloseListener(object : ExpressResponse.ExpressCloseListener{
                                                    override fun onAdClose(p0: ExpressResponse?) {
                                                        AdSdkLogger.e("${TAG}.show():onAdClose()")
                                                        close()
                                                    }
                                                })
            expressResponse!!.setAdDislikeListener(object : ExpressResponse.ExpressDislikeListener {
                override fun onDislikeWindowShow() {
                    AdSdkLogger.e("${TAG}.onDislikeWindowShow():")
                    // Showing the dislike window closes the ad at once.
                    close()
                }

                override fun onDislikeItemClick(p0: String?) {

                }

                override fun onDislikeWindowClose() {

                }

            })
            expressResponse!!.render()
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception during setup, including a null response hit by the !! operators, ends
            // in close.
            close()
        }
    }

    /**
     * The flag is never reset, so each adapter instance reports at most one load error.
     */
    private var isCalledFail = false
    fun loadFail(code: Int?, msg: String?) {
        if (!isCalledFail) {
            AdSdkLogger.e("${TAG}.loadFail(): code:$code msg:$msg")
            isCalledFail = true
            // Both listeners are passed on, and reportLoadError decides which one receives the
            // error.
            reportLoadError(mBiddingListener, mLoadListener, code, msg)
        }
    }

    private var isCalledClose = false
    /**
     * onInterstitialAdClose fires only on the first call, but destory runs on every call.
     */
    fun close() {
        AdSdkLogger.e("${TAG}.dismiss():")
        if (!isCalledClose) {
            isCalledClose = true
            mImpressListener?.onInterstitialAdClose()
        }
        destory()
    }

    /**
     * Repeated calls do nothing beyond dismissing a null dialog and nulling fields that are
     * already null.
     */
    override fun destory() {

        myDialog?.dismiss()
        expressResponse = null
        myDialog=null
    }
    companion object {
        private const val TAG = "BaiduFeedDialogAdapter"
    }
}
