/*
 * Adapts a Baidu native (self-render) ad to the Taku interstitial contract. Both a plain load and
 * a bid go through loadOrBidding, which sizes the dialog, reads the slot id, starts the Baidu SDK
 * and then posts an OnSuccessTask to the main thread. NativeLoadListener later stores the loaded
 * NativeResponse in selfRenderAd, and isAdReady depends only on that field. show builds MyDialog,
 * whose onCreate lays out the creative at widthPx and registers click and exposure callbacks that
 * feed the framework's impression listener. loadFail and close each notify the framework at most
 * once per adapter, guarded by their flags, and close always ends in destory.
 */
package pro.elrevio.ad.takuadapter.baidu_self_render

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

import com.anythink.core.api.ATBiddingListener
import com.anythink.core.api.ATCustomLoadListener
import com.anythink.core.api.MediationInitCallback
import com.anythink.interstitial.unitgroup.api.CustomInterstitialAdapter
import com.anythink.network.baidu.BaiduATInitManager
import com.baidu.mobads.sdk.api.NativeResponse
import com.baidu.mobads.sdk.api.XNativeView

import kotlin.math.roundToInt

import pro.elrevio.ad.AdSdk
import pro.elrevio.ad.R
import pro.elrevio.ad.takuadapter.util.reportLoadError
import pro.elrevio.ad.util.AdSdkHttpUtil
import pro.elrevio.ad.util.AdSdkImageLoader
import pro.elrevio.ad.util.AdSdkLogger
import pro.elrevio.ad.util.AdSdkScreenUtil
import pro.elrevio.ad.util.AdSdkUnitUtil
import pro.elrevio.ad.view.AdSdkRoundedRelativeLayout
import pro.elrevio.ad.view.AdSdkWebViewActivity

class BaiduSelfRenderDialogAdapter() : CustomInterstitialAdapter() {
    /**
     * Null until NativeLoadListener stores a response, and null again after destory or a lost bid.
     */
    var selfRenderAd: NativeResponse? = null
    /**
     * Dialog width in pixels, set on each load in loadOrBidding and used both for the window
     * layout and to scale the creative's height.
     */
    var widthPx = 0
    /**
     * Taken from serverExtra["id"]; if that key is missing it stays empty, and
     * getNetworkPlacementId returns it as it is.
     */
    var slotId = ""
    /**
     * Guards onInterstitialAdClose, because close is reachable from the skip view, a failed
     * exposure and several exception paths.
     */
    private var isCalledClose = false
    /**
     * Guards the failure report, because init failure, no-fill, native failure and view errors can
     * all call loadFail.
     */
    private var isCalledFail = false
    /**
     * Kept so destory can dismiss the dialog; destory resets it to null.
     */
    private var myDialog: MyDialog? = null
    override fun loadCustomNetworkAd(
        context: Context,
        serverExtra: MutableMap<String, Any>,
        localExtra: MutableMap<String, Any>
    ) {
        // A plain load shares the bidding path; the flag only changes how a successful load is
        // reported.
        loadOrBidding(context, serverExtra, localExtra, false)
    }

    override fun startBiddingRequest(
        context: Context,
        serverExtra: MutableMap<String, Any>,
        localExtra: MutableMap<String, Any>,
        biddingListener: ATBiddingListener?
    ): Boolean {
        loadOrBidding(context, serverExtra, localExtra, true)
        // The bid outcome is reported later through the bidding listener from NativeLoadListener,
        // so true is returned at once.
        return true
    }

    private fun loadOrBidding(
        context: Context,
        serverExtra: MutableMap<String, Any>,
        localExtra: MutableMap<String, Any>,
        isBidding: Boolean,
    ) {
        // An explicit widthDp from localExtra wins, parsed via toString() so either a number or a
        // string works, and the result is clamped to the screen width; e.g. if dp2px scales 400dp
        // at density 3, the 1200px result becomes 1080px on a 1080px-wide screen.
        widthPx = if (localExtra.containsKey("widthDp")) {
            val width = localExtra["widthDp"].toString().toFloat()
            // never wider than the screen
            AdSdkUnitUtil.dp2px(context, width).coerceAtMost(
                AdSdkScreenUtil.getScreenWidth(context)
            )
        } else {
            // Without widthDp, screens wider than 500dp get a fixed 340dp dialog and narrower ones
            // keep 40dp of total margin, e.g. a 360dp screen gives 320dp.
            val width = AdSdkScreenUtil.getScreenWidthDp(context)
            val offset = 40f
            if (width > 500) AdSdkUnitUtil.dp2px(context, 340f)
            else AdSdkUnitUtil.dp2px(context, width - offset)
        }

        if (serverExtra.containsKey("id")) {
            // The cast throws if the value is not a String.
            slotId = serverExtra["id"] as String
            AdSdkLogger.e("BaiduSelfRenderDialogAdapter.loadOrBidding():slotId:${slotId}")
            // The Baidu app id comes from the SDK config, not the server; sConfig must already be
            // set or the !! throws.
            serverExtra["app_id"] = AdSdk.sConfig!!.takuBaiduAppId;
            BaiduATInitManager.getInstance()
                .initSDK(context, serverExtra, object : MediationInitCallback {
                    override fun onFail(msg: String) {
                        loadFail(
                            0,
                            "百度初始化失败:$msg"
                        )
                    }

                    override fun onSuccess() {
                        // The load continues on the main thread through OnSuccessTask, which
                        // carries this adapter, the context and whether the result is reported as
                        // a bid.
                        postOnMainThread(OnSuccessTask(this@BaiduSelfRenderDialogAdapter, context, isBidding))
                    }
                })
        } else {
            loadFail(0, "taku后台广告位id配置错误")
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

    override fun isAdReady(): Boolean {
        return selfRenderAd != null
    }

    /**
     * Also runs at the end of every close, so a closed dialog always releases its ad and dialog
     * reference.
     */
    override fun destory() {
        myDialog?.dismiss()
        selfRenderAd = null;
        myDialog = null;
    }

    /**
     * Only the first failure is logged and passed to reportLoadError with both the bidding and the
     * load listener; later calls do nothing.
     */
    internal fun loadFail(code: Int?, msg: String?) {
        if (!isCalledFail) {
            AdSdkLogger.e("BaiduSelfRenderDialogAdapter.loadFail(): code:$code msg:$msg")
            isCalledFail = true
            reportLoadError(mBiddingListener, mLoadListener, code, msg)
        }
    }

    /**
     * The close event fires at most once, but the teardown in destory runs on every call.
     */
    internal fun close() {
        AdSdkLogger.e("BaiduSelfRenderDialogAdapter.dismiss()")
        if (!isCalledClose) {
            isCalledClose = true
            mImpressListener?.onInterstitialAdClose()
        }
        destory()
    }


    /**
     * Any exception while building or showing the dialog is treated as a close, so the framework
     * still receives onInterstitialAdClose.
     */
    override fun show(activity: Activity) {
        try {
            myDialog = MyDialog(activity)
            myDialog!!.show()
        } catch (e: Exception) {
            e.printStackTrace()
            close()
        }

    }

    /**
     * Inner class so it can read widthPx and selfRenderAd and call close and loadFail on the
     * enclosing adapter.
     */
    inner class MyDialog(val activity: Activity) : Dialog(activity, R.style.adsdk_dialog) {
        private fun initView() {
            try {
                val view = View.inflate(
                    context,
                    R.layout.adsdk_dialog2, null
                )
                // Back presses and outside taps don't dismiss it; only v_jump or a failure path
                // closes the ad.
                setCancelable(false)
                // Android requires window features to be requested before content is set, so this
                // runs before setContentView.
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                val win = window
                if (win != null) {
                    win.setGravity(Gravity.CENTER)
                    win.setContentView(view)
                    win.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    // Width is fixed to widthPx and height follows the content; the transparent
                    // background and zero decor padding leave the rounded layout as the visible
                    // edge.
                    win.setLayout(widthPx, ViewGroup.LayoutParams.WRAP_CONTENT)
                    win.decorView.setPadding(0, 0, 0, 0)
                }
            } catch (e: Throwable) {
                dismiss()
                // Reports both a failure and a close; loadFail does nothing if a failure was
                // already sent.
                loadFail(0, AdSdkLogger.e("BaiduSelfRenderDialogAdapter.MyDialog.initView():异常"))
                close()
                e.printStackTrace()
            }
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // initView installs the layout, so every findViewById below depends on it having
            // succeeded.
            initView()
            val roundLayout = findViewById<AdSdkRoundedRelativeLayout>(R.id.rl_round)
            roundLayout.cornerRadiusDp=11f
            val adContainer = findViewById<ViewGroup>(R.id.adContainer)

            val vjump = findViewById<View>(R.id.v_jump)
            vjump.setOnClickListener { close() }
            // selfRenderAd must be non-null here; video ads use Baidu's XNativeView, and all
            // others get a single image.
            if (selfRenderAd!!.getMaterialType() == NativeResponse.MaterialType.VIDEO) {
                val nativeView = XNativeView(activity)
                nativeView.setNativeItem(selfRenderAd)
                // Muted unless AdSdk.isDialogHasVoice is set.
                nativeView.setVideoMute(!AdSdk.isDialogHasVoice)
                // Video height is widthPx * 0.5625, a 16:9 box, e.g. a 900px width gives 506px.
                adContainer.addView(
                    nativeView, ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, (widthPx * 0.5625).roundToInt()
                    )
                )
                nativeView.render()
            } else {
                val url = selfRenderAd!!.getImageUrl()
                val iv = ImageView(context)
                // The image view is added only once the bitmap arrives, and its height keeps the
                // bitmap's ratio at widthPx, e.g. a 600x400 bitmap in a 900px dialog gives 600px.
                AdSdkImageLoader.getInstance().loadImage(
                    url, { result ->
                        val height =
                            (result.height.toFloat() / result.width.toFloat() * widthPx.toFloat()).roundToInt()
                        adContainer.addView(
                            iv,
                            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
                        )
                        iv.setImageBitmap(result)
                    }
                )
            }

            val ivLogo = findViewById<ImageView>(R.id.iv_logo)
            ivLogo.setImageResource(R.drawable.adsdk_baidu)

            // Stays null unless the download branch below fills it.
            var listClickViews: MutableList<View>? = null;

            // When getAdActionType() is 2, the download panel is shown with title, version and
            // publisher, and the permission, privacy and function texts open their links in
            // AdSdkWebViewActivity.
            if (selfRenderAd!!.getAdActionType() == 2) {
                val rlDownload = findViewById<View>(R.id.rl_download)
                rlDownload.visibility = View.VISIBLE
                val tvTitle = findViewById<TextView>(R.id.tv_title)
                tvTitle.setText(selfRenderAd!!.getTitle())

                //版本号
                val tvDownloadVersion = findViewById<TextView>(R.id.tv_download_version)
                tvDownloadVersion.text = selfRenderAd!!.getAppVersion()
                //开发者
                val tvDownloadDeveloper =
                    findViewById<TextView>(R.id.tv_download_developer)
                tvDownloadDeveloper.text = selfRenderAd!!.getPublisher()
                //应用权限
                val tvDownloadPermission =
                    findViewById<TextView>(R.id.tv_download_permission)
                tvDownloadPermission.setOnClickListener {
                    AdSdkWebViewActivity.startUrl(
                        context,
                        selfRenderAd!!.getAppPermissionLink()
                    )
                }
                //隐私
                val tvDownloadPrivacy = findViewById<TextView>(R.id.tv_download_privacy)
                tvDownloadPrivacy.setOnClickListener {
                    AdSdkWebViewActivity.startUrl(
                        context,
                        selfRenderAd!!.getAppPrivacyLink()
                    )
                }
                //功能介绍
                val tvDownloadFunction =
                    findViewById<TextView>(R.id.tv_download_function)
                tvDownloadFunction.setOnClickListener {
                    AdSdkWebViewActivity.startUrl(
                        context,
                        selfRenderAd!!.getAppFunctionLink()
                    )
                }
                // These two views are passed as the third list to registerViewForInteraction.
                val listDownloadLayoutId = arrayListOf<View>(
                    findViewById<View>(R.id.exit_parent),
                    findViewById<View>(R.id.tv_download)
                )
                listClickViews = listDownloadLayoutId;

                // In this branch only v_jump's height is set from daxiaoTanchuangX, and it is
                // re-anchored from centred to horizontally centred; its width keeps the layout
                // value.
                vjump.layoutParams.height = AdSdkUnitUtil.dp2px(context,AdSdk.sConfig!!.daxiaoTanchuangX)
                (vjump.layoutParams as RelativeLayout.LayoutParams).removeRule(RelativeLayout.CENTER_IN_PARENT)
                (vjump.layoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.CENTER_HORIZONTAL)
            } else {
                // Otherwise v_jump becomes a square, daxiaoTanchuangX dp on each side.
                vjump.layoutParams.width = AdSdkUnitUtil.dp2px(context,AdSdk.sConfig!!.daxiaoTanchuangX)
                vjump.layoutParams.height = AdSdkUnitUtil.dp2px(context,AdSdk.sConfig!!.daxiaoTanchuangX)
            }
            // adContainer is passed both as the container and as the only entry in the second view
            // list.
            selfRenderAd!!.registerViewForInteraction(
                adContainer,
                arrayListOf<View>(adContainer),
                listClickViews,
                object : NativeResponse.AdInteractionListener {
                    override fun onAdUnionClick() {
                    }

                    override fun onADStatusChanged() {
                    }

                    // Clicks go to the framework and are uploaded as (2, 2); exposures below are
                    // uploaded as (2, 1).
                    override fun onAdClick() {
                        mImpressListener?.onInterstitialAdClicked()
                        AdSdkHttpUtil.upload(2, 2)
                    }

                    // A failed exposure closes the dialog without reporting a show.
                    override fun onADExposureFailed(code: Int) {
                        AdSdkLogger.e("BaiduSelfRenderDialogAdapter.onADExposureFailed():$code")
                        close()
                    }

                    override fun onADExposed() {
                        AdSdkHttpUtil.upload(2, 1)
                        mImpressListener.onInterstitialAdShow()
                    }
                })
        }

        /**
         * Any exception from Dialog.show becomes a close instead of propagating.
         */
        override fun show() {
            try {
                super.show()
            } catch (e: Exception) {
                e.printStackTrace()
                close();
            }
        }

    }

    // The framework's listeners are protected; the native-ad load callback reaches them through these
    internal fun biddingListener(): ATBiddingListener? = mBiddingListener

    internal fun loadListener(): ATCustomLoadListener? = mLoadListener
}
