/*
 * Shows a self-rendered native ad from the com.qq.e native SDK as an interstitial for the anythink
 * mediation layer, inside a custom centered dialog. Loading and bidding both go through
 * loadOrBidding. It computes the dialog width, initializes the network through GDTATInitManager
 * and requests one ad. NativeExpressAdListener then either reports a client-side bid with a price
 * notice or reports a cached load. show builds MyDialog, whose onCreate binds the stored ad to the
 * inflated layout, picks video or image rendering and forwards exposure and click events.
 * selfRenderAd is the shared state: a load must set it before show, and destory, close and a lost
 * bid release it.
 */
package pro.elrevio.ad.takuadapter.ylh_self_render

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
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.anythink.core.api.ATAdConst
import com.anythink.core.api.ATBiddingListener
import com.anythink.core.api.ATBiddingNotice
import com.anythink.core.api.ATBiddingResult
import com.anythink.core.api.MediationInitCallback
import com.anythink.interstitial.unitgroup.api.CustomInterstitialAdapter
import com.anythink.network.gdt.GDTATBiddingNotice
import com.anythink.network.gdt.GDTATInitManager
import com.qq.e.ads.cfg.VideoOption
import com.qq.e.ads.nativ.MediaView
import com.qq.e.ads.nativ.NativeADEventListener
import com.qq.e.ads.nativ.NativeADMediaListener
import com.qq.e.ads.nativ.NativeADUnifiedListener
import com.qq.e.ads.nativ.NativeUnifiedAD
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.ads.nativ.widget.NativeAdContainer
import com.qq.e.comm.util.AdError

import pro.elrevio.ad.AdSdk
import pro.elrevio.ad.R
import pro.elrevio.ad.takuadapter.util.AdSdkYlhATBiddingNotice
import pro.elrevio.ad.takuadapter.util.reportLoadError
import pro.elrevio.ad.util.AdSdkHttpUtil
import pro.elrevio.ad.util.AdSdkImageLoader
import pro.elrevio.ad.util.AdSdkLogger
import pro.elrevio.ad.util.AdSdkScreenUtil
import pro.elrevio.ad.util.AdSdkUnitUtil
import pro.elrevio.ad.view.AdSdkRoundedRelativeLayout
import pro.elrevio.ad.view.AdSdkWebViewActivity

import kotlin.math.roundToInt

/**
 * The two flags below are never reset, so each instance sends at most one close callback and one
 * failure report over its lifetime.
 */
class YlhSelfRenderDialogAdapter : CustomInterstitialAdapter() {

    /**
     * Holds the single loaded ad; isAdReady reads it as the readiness test, and MyDialog
     * dereferences it with !!, so the dialog may only be shown after a successful load.
     */
    private var selfRenderAd: NativeUnifiedADData? = null
    private var myDialog: MyDialog? = null
    private var slotId: String = ""
    /**
     * Dialog window width in pixels, set by loadOrBidding and reused both for window.setLayout and
     * to scale the ad image height.
     */
    var widthPx = 0

    private var isCalledClose = false
    private var isCalledFail = false

    override fun loadCustomNetworkAd(
        context: Context,
        serverExtra: MutableMap<String, Any>,
        localExtra: MutableMap<String, Any>
    ) {
        // Plain loads share the bidding path and differ only by the flag, which decides how
        // onADLoaded reports the result.
        loadOrBidding(context, serverExtra, localExtra, false)
    }

    override fun startBiddingRequest(
        context: Context,
        serverExtra: MutableMap<String, Any>,
        localExtra: MutableMap<String, Any>,
        biddingListener: ATBiddingListener
    ): Boolean {
        loadOrBidding(context, serverExtra, localExtra, true)
        // Returning true only signals that the request started; the price arrives later through
        // mBiddingListener in onADLoaded, or failure through loadFail.
        return true
    }

    private fun loadOrBidding(
        context: Context,
        serverExtra: MutableMap<String, Any>,
        localExtra: MutableMap<String, Any>,
        isBidding: Boolean
    ) {
        // Without a widthDp extra the dialog is the screen width minus 40dp, capped at 340dp on
        // screens over 500dp; a 400dp screen gives 360dp, a 600dp screen gives 340dp.
        widthPx = if (!localExtra.containsKey("widthDp")) {
            val dp = AdSdkScreenUtil.getScreenWidthDp(context)
            if (dp > 500) {
                AdSdkUnitUtil.dp2px(context, 340f)
            } else {
                AdSdkUnitUtil.dp2px(context, dp - 40f)
            }
        } else {
            // A caller width is clamped to the screen: widthDp 500 at density 3 gives 1500px,
            // which becomes 1080 on a 1080px-wide screen; a non-numeric value makes toFloat throw
            // NumberFormatException here.
            val widthDp = localExtra["widthDp"].toString().toFloat()
            val dp2px = AdSdkUnitUtil.dp2px(context, widthDp)
            val screenWidthPx = AdSdkScreenUtil.getScreenWidth(context)
            dp2px.coerceAtMost(screenWidthPx)
        }
        if (serverExtra.containsKey("id")) {
            val id = serverExtra["id"] as String
            slotId = id
            //优量汇 app_id
            (serverExtra as HashMap<String, Any>)["app_id"] = AdSdk.sConfig!!.takuYlhAppId
            GDTATInitManager.getInstance()
                .initSDK(context, serverExtra, object : MediationInitCallback {
                    override fun onFail(error: String?) {
                        loadFail(0, "优量汇初始化失败:${error}")
                    }

                    override fun onSuccess() {
                        // The native ad object is created and loaded inside postOnMainThread
                        // rather than directly in the init callback.
                        postOnMainThread {
                            val nativeExpressAD = NativeUnifiedAD(
                                context,
                                id, NativeExpressAdListener(isBidding)
                            )
                            // Requests one ad; onADLoaded only reads the first entry of the
                            // returned list.
                            nativeExpressAD.loadData(1)
                        }
                    }
                })
        } else {
            loadFail(0, "taku后台广告位id配置错误")
        }
    }

    /**
     * The close callback fires once, but destory runs on every call; repeated calls find the
     * dialog and ad already null and do nothing more.
     */
    fun close() {
        AdSdkLogger.e("YlhSelfRenderDialogAdapter.close():")
        if (!isCalledClose) {
            isCalledClose = true
            super.mImpressListener?.onInterstitialAdClose()
        }
        destory()
    }


    /**
     * The flag keeps failures from init, onNoAD, onADError paths or dialog setup from producing
     * more than one report, which goes to reportLoadError with both listeners.
     */
    fun loadFail(code: Int?, msg: String?) {
        if (!isCalledFail) {
            AdSdkLogger.e("YlhSelfRenderDialogAdapter.loadFail(): code:${code} msg:${msg}")
            isCalledFail = true
            reportLoadError(mBiddingListener, mLoadListener, code, msg)
        }
    }

    /**
     * isBidding is captured per request and selects between reporting a bid price and reporting a
     * cached load.
     */
    private inner class NativeExpressAdListener(private val isBidding: Boolean) : NativeADUnifiedListener {

        override fun onADLoaded(ads: MutableList<NativeUnifiedADData>?) {
            AdSdkLogger.e("YlhSelfRenderDialogAdapter.onADLoaded(): load成功")
            selfRenderAd = ads?.get(0)
            if (isBidding) {
                // The ad's ecpm is passed as the bid price, declared in RMB cents both here and in
                // getNoticePriceCurrency.
                val ecpm = selfRenderAd!!.ecpm.toDouble()
                AdSdkLogger.e("YlhSelfRenderDialogAdapter.onADLoaded():ecpm:$ecpm")
                mBiddingListener?.onC2SBiddingResultWithCache(
                    ATBiddingResult.success(
                        ecpm,
                        "" + System.currentTimeMillis(),
                        object : ATBiddingNotice {
                            override fun notifyBidDisplay(isWinner: Boolean, displayPrice: Double) {
                                // Each notice wraps the current selfRenderAd in
                                // AdSdkYlhATBiddingNotice and forwards through its
                                // GDTATBiddingNotice type.
                                val bidDisplay = AdSdkYlhATBiddingNotice(selfRenderAd)
                                (bidDisplay as GDTATBiddingNotice).notifyBidDisplay(isWinner, displayPrice)
                            }

                            override fun notifyBidLoss(
                                lossCode: String?,
                                winPrice: Double,
                                extra: MutableMap<String, Any>?
                            ) {
                                val bidDisplay = AdSdkYlhATBiddingNotice(selfRenderAd)
                                (bidDisplay as GDTATBiddingNotice).notifyBidLoss(
                                    lossCode,
                                    winPrice,
                                    extra
                                )
                                // After a lost bid the ad is released, so isAdReady returns false
                                // and show must not follow.
                                selfRenderAd?.destroy()
                                selfRenderAd = null
                            }

                            override fun notifyBidWin(
                                costPrice: Double,
                                secondPrice: Double,
                                extra: MutableMap<String, Any>?
                            ) {
                                val bidDisplay = AdSdkYlhATBiddingNotice(selfRenderAd)
                                (bidDisplay as GDTATBiddingNotice).notifyBidWin(
                                    costPrice,
                                    secondPrice,
                                    extra
                                )
                            }

                            override fun getNoticePriceCurrency(): ATAdConst.CURRENCY {
                                AdSdkLogger.e("YlhSelfRenderDialogAdapter.getNoticePriceCurrency():")
                                return ATAdConst.CURRENCY.RMB_CENT
                            }

                        }, ATAdConst.CURRENCY.RMB_CENT
                    ),
                    null
                )
            } else {
                // Outside bidding, success is just signalled; the ad stays in selfRenderAd until
                // show or destory.
                mLoadListener?.onAdCacheLoaded()
            }
        }

        override fun onNoAD(error: AdError?) {
            AdSdkLogger.e("YlhSelfRenderDialogAdapter.onNoAD()")
            loadFail(error?.errorCode, error?.errorMsg)
        }

    }

    /**
     * Dismisses the dialog before releasing the ad it renders; every step is null-checked, so the
     * method can run repeatedly.
     */
    override fun destory() {
        myDialog?.dismiss()
        myDialog = null
        selfRenderAd?.destroy()
        selfRenderAd = null
        myDialog = null
    }

    override fun getNetworkName(): String {
        return GDTATInitManager.getInstance().networkName
    }

    override fun getNetworkPlacementId(): String {
        return slotId
    }

    override fun getNetworkSDKVersion(): String {
        return GDTATInitManager.getInstance().networkVersion
    }

    /**
     * True from onADLoaded until a lost bid, close or destory clears the ad.
     */
    override fun isAdReady(): Boolean {
        return selfRenderAd != null
    }

    override fun show(activity: Activity) {
        // Failures while building or showing the dialog route through close, so the mediation
        // layer still receives a close callback.
        try {
            val dialog = MyDialog(activity)
            myDialog = dialog
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
            AdSdkLogger.e("YlhSelfRenderDialogAdapter.show():exception")
            close()
        }
    }

    /**
     * Inner class so it can read the adapter's selfRenderAd and widthPx and call close and
     * loadFail.
     */
    inner class MyDialog(context: Context) : Dialog(context, R.style.adsdk_dialog) {
        private fun initView() {
            try {
                val contentView = View.inflate(context, R.layout.adsdk_dialog2_g_self, null)
                setCancelable(false)
                // Android requires window features to be requested before content is set, so this
                // precedes setContentView; initView runs from onCreate right after super.onCreate.
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                // With no window, setup stops early and the dialog keeps its default layout.
                val window = window ?: return
                window.setGravity(Gravity.CENTER)
                window.setContentView(contentView)
                // A transparent background with zero decor padding leaves only the rounded layout
                // visible, at widthPx wide and content height.
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                window.setLayout(widthPx, ViewGroup.LayoutParams.WRAP_CONTENT)
                window.decorView.setPadding(0, 0, 0, 0)
            } catch (t: Throwable) {
                dismiss()
                loadFail(0, AdSdkLogger.e("YlhSelfRenderDialogAdapter.MyDialog.initView():异常"))
                close()
                t.printStackTrace()
            }
        }

        /**
         * An exception from Dialog.show closes the adapter instead of propagating to the adapter's
         * show.
         */
        override fun show() {
            try {
                super.show()
            } catch (e: Exception) {
                AdSdkLogger.e("YlhSelfRenderDialogAdapter.MyDialog.show():exception")
                e.printStackTrace()
                close()
            }
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            initView()

            val rl_round = findViewById<AdSdkRoundedRelativeLayout>(R.id.rl_round)
            rl_round.setCornerRadiusDp(11f)

            val adContainer = findViewById<NativeAdContainer>(R.id.adContainer)
            val v_jump = findViewById<View>(R.id.v_jump)
            // v_jump is the close control; its size and position are adjusted below per ad kind.
            v_jump.setOnClickListener {
                close()
            }

            // App ads get a download panel with title, version and developer, plus links that open
            // the permissions, privacy and description pages in AdSdkWebViewActivity.
            if (selfRenderAd!!.isAppAd) {
                val rl_download = findViewById<View>(R.id.rl_download)
                rl_download.visibility = View.VISIBLE
                val tv_title = findViewById<TextView>(R.id.tv_title)
                tv_title.text = selfRenderAd!!.title
                val appMiitInfo = selfRenderAd!!.appMiitInfo

                val tv_download_version = findViewById<TextView>(R.id.tv_download_version)
                tv_download_version.text = appMiitInfo.versionName
                val tv_download_developer = findViewById<TextView>(R.id.tv_download_developer)
                tv_download_developer.text = appMiitInfo.authorName

                val tv_download_permission = findViewById<TextView>(R.id.tv_download_permission)
                tv_download_permission.setOnClickListener {
                    AdSdkWebViewActivity.startUrl(context, appMiitInfo.permissionsUrl)
                }
                val tv_download_privacy = findViewById<TextView>(R.id.tv_download_privacy)
                tv_download_privacy.setOnClickListener {
                    AdSdkWebViewActivity.startUrl(context, appMiitInfo.privacyAgreement)
                }
                val tv_download_function = findViewById<TextView>(R.id.tv_download_function)
                tv_download_function.setOnClickListener {
                    AdSdkWebViewActivity.startUrl(context, appMiitInfo.descriptionUrl)
                }

                val v_download = findViewById<View>(R.id.v_download)
                val tv_download = findViewById<View>(R.id.tv_download)
                // The container is passed as the first click-view list and the two download views
                // as the second list.
                selfRenderAd!!.bindAdToView(
                    context,
                    adContainer,
                    null,
                    arrayListOf(adContainer),
                    arrayListOf(
                        v_download,
                        tv_download
                    )
                )

                // For app ads only the height comes from the config value daxiaoTanchuangX in dp,
                // and the close view is centered horizontally instead of in its parent.
                v_jump.layoutParams.height = AdSdkUnitUtil.dp2px(
                    context,
                    AdSdk.sConfig!!.daxiaoTanchuangX
                )
                (v_jump.layoutParams as RelativeLayout.LayoutParams).removeRule(RelativeLayout.CENTER_IN_PARENT)
                (v_jump.layoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.CENTER_HORIZONTAL)
            } else {
                selfRenderAd!!.bindAdToView(
                    context,
                    adContainer,
                    null,
                    arrayListOf(adContainer)
                )

                // For other ads both width and height take the configured dp size, keeping the
                // original centering rule.
                v_jump.layoutParams.width = AdSdkUnitUtil.dp2px(
                    context,
                    AdSdk.sConfig!!.daxiaoTanchuangX
                )
                v_jump.layoutParams.height = AdSdkUnitUtil.dp2px(
                    context,
                    AdSdk.sConfig!!.daxiaoTanchuangX
                )
            }

            // 填充广告内容。 请根据实际的广告信息、样式，填充必要的广告信息，渲染设计好的广告样式。
            val mv_ad = findViewById<View>(R.id.mv_ad)
            val iv_ad = findViewById<ImageView>(R.id.iv_ad)

            // keep the picture's aspect ratio at the dialog width
            iv_ad.layoutParams.height = (
                selfRenderAd!!.pictureHeight.toFloat() / selfRenderAd!!.pictureWidth * widthPx.toFloat()
            ).roundToInt()

            // pattern type 2: video
            if (selfRenderAd!!.adPatternType == 2) {
                // Video ads show the MediaView, autoplaying muted with no progress bar, user
                // controls or cover image; the ad image is still loaded into iv_ad behind it.
                mv_ad.visibility = View.VISIBLE
                // 配置视频播放选项
                val mediaOption: VideoOption = VideoOption.Builder()
                    .setAutoPlayMuted(true)
                    .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS)
                    .setNeedProgressBar(false)
                    .setEnableUserControl(false)
                    .setNeedCoverImage(false)
                    .build()
                AdSdkImageLoader.getInstance().loadImage(iv_ad, selfRenderAd!!.imgUrl)
                // The media listener ignores every playback event, so video errors do not close
                // the dialog.
                selfRenderAd!!.bindMediaView(
                    mv_ad as MediaView, mediaOption, object :
                        NativeADMediaListener {
                        override fun onVideoInit() {}
                        override fun onVideoLoading() {}
                        override fun onVideoReady() {}
                        override fun onVideoLoaded(l: Int) {}
                        override fun onVideoStart() {}
                        override fun onVideoPause() {}
                        override fun onVideoResume() {}
                        override fun onVideoCompleted() {}
                        override fun onVideoError(adError: AdError?) {}
                        override fun onVideoStop() {}
                        override fun onVideoClicked() {}
                    })
            } else {
                // Image ads let the SDK fill iv_ad directly.
                selfRenderAd!!.bindImageViews(arrayListOf(iv_ad), null)
            }

            // Exposure uploads a show event and notifies onInterstitialAdShow; a click notifies
            // first, then uploads; an ad error closes the dialog and adapter.
            selfRenderAd!!.setNativeAdEventListener(object : NativeADEventListener {
                override fun onADExposed() {
                    AdSdkHttpUtil.upload(2, 1)
                    mImpressListener?.onInterstitialAdShow()
                }

                override fun onADClicked() {
                    mImpressListener?.onInterstitialAdClicked()
                    AdSdkHttpUtil.upload(2, 2)
                }

                override fun onADError(adError: AdError?) {
                    AdSdkLogger.e("YlhSelfRenderDialogAdapter.onADError():$adError")
                    close()
                }

                override fun onADStatusChanged() {}

            })
        }
    }
}
