/*
 * Plugs a KS native ad into the AnyThink interstitial flow and draws it in a dialog of its own.
 * Both loadCustomNetworkAd and startBiddingRequest lead to loadOrBidding, which fixes the dialog
 * width, reads the slot id, initialises the KS SDK and asks for one native ad. That ad goes to a
 * NativeAdLoadListener, which stores it in selfRenderAd and reports back to the framework.
 * show(activity) then opens a MyDialog whose onCreate builds the media and download views from
 * selfRenderAd. The instance shares widthPx, selfRenderAd and slotId across these steps, and its
 * once-only flags keep the failure and close callbacks to one report each.
 */
package pro.elrevio.ad.takuadapter.ks_self_render

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.anythink.core.api.ATBiddingListener
import com.anythink.core.api.ATCustomLoadListener
import com.anythink.core.api.MediationInitCallback
import com.anythink.interstitial.unitgroup.api.CustomInterstitialAdapter
import com.anythink.network.ks.KSATInitManager
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsAdVideoPlayConfig
import com.kwad.sdk.api.KsNativeAd
import com.kwad.sdk.api.KsScene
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
import kotlin.math.roundToInt

class KsSelfRenderDialogAdapter : CustomInterstitialAdapter() {

    var slotId =""
    /**
     * Several paths call loadFail: a KS init failure, a missing id, a load error, an empty result
     * and a dialog setup error. This flag makes sure the framework hears of a failure at most
     * once, and it is never reset.
     */
    private var isCalledFail = false
    /**
     * The close button, a failed show and a failed initView all reach close(). Only the first of
     * these fires onInterstitialAdClose, and because the flag is never reset, an instance reports
     * close once in its lifetime.
     */
    private var isCalledClose = false
    /**
     * loadOrBidding sets this before any ad can be shown. MyDialog uses it both as the window
     * width and as the base for scaling the media height.
     */
    var widthPx = 0
    /**
     * NativeAdLoadListener fills this in. Null means isAdReady is false, and destory or a lost bid
     * set it back to null.
     */
    var selfRenderAd: KsNativeAd? = null
    private var myDialog: MyDialog ? = null

    inner class MyDialog
        : Dialog
    {
        val activity : Activity
        constructor(
            activity: Activity
        ) : super(activity , R.style.adsdk_dialog   )
        {
            this.activity = activity
        }

        // Must run inside onCreate after super.onCreate, since requestWindowFeature has to come
        // before the content is set. If anything throws, the dialog is dismissed, a load failure
        // is reported and close() destroys the adapter.
        private fun initView() {

            try {

                val content = View.inflate(context, R.layout.adsdk_dialog2, null)


                setCancelable(false)
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                val window = window
                if (window != null) {

                    window.setGravity(Gravity.CENTER)
                    window.setContentView(content)
                    window.setBackgroundDrawable(ColorDrawable(0))
                    // The window is widthPx wide and only as tall as its content needs.
                    window.setLayout(widthPx  , WindowManager.LayoutParams.WRAP_CONTENT)

                    val decorView = window.getDecorView()
                    // Clearing the decor padding lets the content fill the full widthPx instead of
                    // being inset.
                    decorView.setPadding(0, 0, 0, 0)
                }
            } catch (th: Throwable) {

                dismiss()
                loadFail(
                    0, AdSdkLogger.e("KsSelfRenderDialogAdapter.MyDialog.initView():异常")
                )

                close()
                th.printStackTrace()
            }
        }

        // Builds the ad views from selfRenderAd!!. This relies on show() being called after a
        // successful load and before destory or a lost bid clears the ad.
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            initView()

            val rl_round = findViewById<AdSdkRoundedRelativeLayout>(R.id.rl_round)
            rl_round.setCornerRadiusDp(11f)


            val adContainer = findViewById<ViewGroup>(R.id.adContainer)

            val v_jump = findViewById<View>(R.id.v_jump)

            // v_jump is the dialog's close button
            v_jump.setOnClickListener {
                close()
            }

            val ad = selfRenderAd!!
            val matType = ad.getMaterialType()
            // Material type 1 is laid out as video. Every other type uses the first entry of the
            // image list.
            if (matType == 1) {

                val builder = KsAdVideoPlayConfig.Builder()
                val videoAutoPlayType = 1
                builder.videoAutoPlayType(videoAutoPlayType)
                val autoPlayConfig = builder.build()
                val ksAdVideoView = ad.getVideoView(context, autoPlayConfig)
                val width = widthPx.toFloat()
                // The float division keeps the aspect ratio exact. For example, a 1280x720 video
                // with widthPx 1020 gives scale 0.5625 and a height of 573.75, rounded to 574.
                val scale = ad.getVideoHeight() / ad.getVideoWidth().toFloat()
                val height = (width * scale).roundToInt()
                val videoLp = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
                adContainer.addView(ksAdVideoView, videoLp)
            } else {
                // The ImageView is added only once the bitmap arrives, so its height can follow
                // the bitmap's aspect ratio. A 600x400 bitmap with widthPx 900 gives a height of
                // 600.
                val imageList = ad.getImageList()!!
                val url = imageList[0]!!.getImageUrl()
                val imageView = ImageView(context)
                val loader = AdSdkImageLoader.Companion.getInstance()
                val imageCallback = { bitmap: Bitmap ->
                    val width = widthPx.toFloat()
                    val scale = bitmap.getHeight().toFloat() / bitmap.getWidth().toFloat()
                    val height = (width * scale).roundToInt()
                    val lp = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
                    adContainer.addView(imageView, lp)
                    imageView.setImageBitmap(bitmap)
                }

                loader.loadImage(url, imageCallback)
            }


            val iv_logo = findViewById<ImageView>(R.id.iv_logo)
            iv_logo.setImageResource(R.drawable.adsdk_ks)

            // This maps each view to the int value handed to registerViewForInteraction. The media
            // container gets 2, and the download views added below get 1.
            val clickableViews = HashMap<View, Int>()
            clickableViews.put(adContainer, 2)

            val interactionType = ad.getInteractionType()
            // For interaction type 1, the download panel is shown with the app's description,
            // version, developer and three links opened in AdSdkWebViewActivity. Only the close
            // button's height is resized, and it moves from centred to horizontally centred.
            if (interactionType == 1) {
                findViewById<View>(R.id.rl_download).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_title).setText(ad.getAdDescription())

                findViewById<TextView>(R.id.tv_download_version).setText(ad.getAppVersion())
                findViewById<TextView>(R.id.tv_download_developer).setText(ad.getCorporationName())
                findViewById<TextView>(R.id.tv_download_permission).setOnClickListener(View.OnClickListener {
                    AdSdkWebViewActivity.Companion.startUrl(
                        context,
                        selfRenderAd!!.getPermissionInfoUrl()
                    )
                })
                findViewById<TextView>(R.id.tv_download_privacy).setOnClickListener(View.OnClickListener {
                    AdSdkWebViewActivity.Companion.startUrl(
                        context,
                        selfRenderAd!!.getAppPrivacyUrl()
                    )
                })
                findViewById<TextView>(R.id.tv_download_function).setOnClickListener(View.OnClickListener {
                    AdSdkWebViewActivity.Companion.startUrl(
                        context,
                        selfRenderAd!!.getIntroductionInfoUrl()
                    )
                })
                val exit_parent = findViewById<View>(R.id.exit_parent)
                val tv_download = findViewById<View>(R.id.tv_download)
                clickableViews.put(exit_parent, 1)
                clickableViews.put(tv_download, 1)

                val lp = v_jump.getLayoutParams()
                // The size comes from AdSdk.sConfig.daxiaoTanchuangX in dp, so sConfig must be
                // non-null here.
                lp.height = AdSdkUnitUtil.dp2px(
                    context,
                    AdSdk.sConfig!!.daxiaoTanchuangX
                )


                // This is the same LayoutParams object as lp above, so both changes apply to
                // v_jump.
                val ut = v_jump.getLayoutParams() as RelativeLayout.LayoutParams
                ut.removeRule(RelativeLayout.CENTER_IN_PARENT)
                ut.addRule(RelativeLayout.CENTER_HORIZONTAL)
            } else {
                // In all other cases the close button becomes a square whose side is the same
                // configured dp value.
                val lp = v_jump.getLayoutParams()
                lp.width = AdSdkUnitUtil.dp2px(context, AdSdk.sConfig!!.daxiaoTanchuangX )
                lp.height = AdSdkUnitUtil.dp2px(context, AdSdk.sConfig!!.daxiaoTanchuangX )
            }



            // A click forwards onInterstitialAdClicked and then uploads (2, 2). A show uploads (2,
            // 1) and then forwards onInterstitialAdShow.
            val adInteractionListener = object : KsNativeAd.AdInteractionListener {

                override fun onAdClicked(clickedAd: View?, ad: KsNativeAd?) {

                    mImpressListener?.onInterstitialAdClicked()

                    AdSdkHttpUtil.upload(
                        2, 2
                    )
                }

                override fun onAdShow(ad: KsNativeAd?) {

                    AdSdkHttpUtil.upload(
                        2, 1
                    )
                    mImpressListener.onInterstitialAdShow()
                }

                override fun handleDownloadDialog(clickListener: DialogInterface.OnClickListener?): Boolean {

                    return false
                }

                override fun onDownloadTipsDialogDismiss() {}
                override fun onDownloadTipsDialogShow() {}
            }

            // Registration comes last, once the media container is in the layout and every
            // clickable view has been collected.
            ad.registerViewForInteraction(activity, adContainer, clickableViews, adInteractionListener)
        }



        // If super.show() throws, close() reports the close and destroys the adapter, so the
        // failure does not escape to the caller.
        override fun show() {
            try {
                super.show()
            } catch (e: Exception) {
                e.printStackTrace()
                AdSdkLogger.e("KsSelfRenderDialogAdapter.MyDialog.show():exception")
                close()
            }
        }
    }




    /**
     * Returns true at once. The bid result arrives later through the framework's mBiddingListener,
     * which is read via biddingListener() in NativeAdLoadListener.
     */
    override fun startBiddingRequest(
        context: Context,
        serverExtra: Map<String , Any>,
        localExtra: Map<String, Any>,
        biddingListener: ATBiddingListener?
    ): Boolean {
        loadOrBidding ( context , serverExtra , localExtra , true)
        return true
    }

    private fun loadOrBidding(
        context: Context ,
        serverExtra: Map<String , Any>,
        localExtra: Map<String, Any>,
        isBidding: Boolean
    ) {

        // If localExtra has widthDp, it is converted to px and capped at the screen width, and a
        // non-numeric value throws here. Otherwise a screen wider than 500dp gets 340dp, and a
        // narrower one gets the screen width minus 40dp, so a 360dp screen gives 320dp.
        if ( localExtra.containsKey("widthDp")) {
            val widthDp = localExtra["widthDp"].toString().toFloat()
            val widthPxTmp = AdSdkUnitUtil.dp2px(context, widthDp)
            val screenWidthPx = AdSdkScreenUtil.getScreenWidth(context)
            widthPx = widthPxTmp.coerceAtMost(screenWidthPx)
        } else {
            val screenWidth = AdSdkScreenUtil.getScreenWidthDp(context)
            widthPx =
                if (screenWidth > 500
                ) AdSdkUnitUtil.dp2px(context, 340f)
                else  AdSdkUnitUtil.dp2px(context, screenWidth - 40f)
        }



        // Without an "id" entry, no KS request is made and a load failure is reported.
        if ( serverExtra.containsKey("id")) {

            val slotIdStr = serverExtra["id"] as String
            slotId = slotIdStr
            AdSdkLogger.e("KsSelfRenderDialogAdapter.loadOrBidding():slotId:$slotId")

            // serverExtra must really be a HashMap for this cast to work. It is changed in place
            // rather than copied, so the caller's map also gets app_id.
            val serverExtraWithAppId = (serverExtra as HashMap<String, Any?>).apply { put("app_id", AdSdk.sConfig!!.takuKsAppId) }

            KSATInitManager.getInstance().initSDK(context, serverExtraWithAppId, object : MediationInitCallback {

                override fun onSuccess() {
                    // The load is posted to the main thread, and slotId.toLong() throws if the id
                    // is not numeric. adNum(1) asks for a single ad.
                    postOnMainThread {
                        val scene = KsScene.Builder(slotId.toLong()).adNum(1).build()
                        KsAdSDK.getLoadManager()?.loadNativeAd(
                            scene,
                            NativeAdLoadListener(this@KsSelfRenderDialogAdapter, isBidding)
                        )
                    }
                }

                override fun onFail(msg: String?) {

                    loadFail (
                        0 , "快手初始化失败:" + msg
                    )
                }
            })
        } else {
            loadFail (
                0 , "taku后台广告位id配置错误"
            )
        }
    }

    override fun loadCustomNetworkAd(
        context: Context,
        serverExtra: Map<String, Any>,
        localExtra: Map<String, Any>
    ) {
        loadOrBidding ( context , serverExtra , localExtra , false)
    }

    override fun isAdReady(): Boolean {
        return selfRenderAd != null
    }

    override fun getNetworkSDKVersion(): String {
        return KSATInitManager.getInstance().networkVersion
    }

    override fun getNetworkPlacementId(): String {
        return slotId
    }

    override fun getNetworkName(): String {
        return KSATInitManager.getInstance().networkName
    }

    /**
     * Dismisses any dialog that is showing and drops both the ad and the dialog, so isAdReady
     * turns false afterwards.
     */
    override fun destory() {

        myDialog?.dismiss()

        selfRenderAd = null
        myDialog = null
    }

    /**
     * Each call builds a new MyDialog, and its onCreate runs on the first show(). Any exception
     * leads to close(), just as a failure inside MyDialog.show does.
     */
    override fun show(activity: Activity ) {

        try {
            myDialog = MyDialog(activity)
            myDialog!!.show()
        } catch (e: Exception) {
            e.printStackTrace()
            AdSdkLogger.e("KsSelfRenderDialogAdapter.show():exception")
            close()
        }
    }

    /**
     * Sends the failure through reportLoadError, passing both the bidding listener and the load
     * listener.
     */
    fun loadFail(code: Int?, msg: String?) {

        if (!isCalledFail) {
            AdSdkLogger.e("KsSelfRenderDialogAdapter.loadFail(): code:$code msg:$msg")
            isCalledFail = true
            reportLoadError(mBiddingListener, mLoadListener, code, msg)
        }
    }

    /**
     * destory runs on every call, even when the close callback was already sent earlier.
     */
    fun close() {
        AdSdkLogger.e("KsSelfRenderDialogAdapter.close()")

        if (!isCalledClose) {
            isCalledClose = true
            mImpressListener?.onInterstitialAdClose()
        }

        destory()
    }

    // The framework's listeners are protected; the native-ad load callback reaches them through these
    internal fun biddingListener(): ATBiddingListener? = mBiddingListener

    internal fun loadListener(): ATCustomLoadListener? = mLoadListener
}
