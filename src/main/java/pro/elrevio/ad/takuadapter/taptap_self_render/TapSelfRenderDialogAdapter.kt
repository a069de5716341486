/*
 * Loads a TapTap feed ad through the Taku (AnyThink) interstitial mediation and shows it inside a
 * custom dialog. Both the plain load and the bidding entry point go through loadOrBidding, which
 * works out the dialog width, adds the app credentials to serverExtra, starts the Tap SDK and then
 * requests a feed ad on the main thread. The result goes back either through mLoadListener or as a
 * cached bidding result. Later, show builds MyDialog, whose onCreate fills the layout, registers
 * the ad for interaction and adds either the video view or a scaled image. close and destory tear
 * everything down, and the isCalledFail and isCalledClose flags make sure the failure and close
 * callbacks are each reported at most once per adapter instance.
 */
package pro.elrevio.ad.takuadapter.taptap_self_render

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

import pro.elrevio.ad.AdSdk
import pro.elrevio.ad.R
import pro.elrevio.ad.takuadapter.util.AdSdkTapATBiddingNotice
import pro.elrevio.ad.takuadapter.util.reportLoadError
import pro.elrevio.ad.util.AdSdkImageLoader
import pro.elrevio.ad.util.AdSdkLogger
import pro.elrevio.ad.util.AdSdkScreenUtil
import pro.elrevio.ad.util.AdSdkUnitUtil
import pro.elrevio.ad.view.AdSdkRoundedRelativeLayout

import kotlin.math.roundToInt

class TapSelfRenderDialogAdapter : CustomInterstitialAdapter() {

    /**
     * Taken from serverExtra "id"; it is returned as the placement id and parsed to an Int for the
     * Tap request.
     */
    private var slotId = ""
     /**
      * A non-null value means the ad is ready (see isAdReady); it is cleared on a bid loss and in
      * destory, and MyDialog.onCreate expects it to be non-null.
      */
     var selfRenderAd: TapFeedAd? = null
    private var myDialog: MyDialog? = null
    /**
     * Dialog width in pixels, set during loading and used both for the window width and to scale
     * image height.
     */
    var widthPx = 0
    /**
     * Guards loadFail so that only the first failure reaches the listeners.
     */
    private var isCalledFail = false
    /**
     * Guards close so that onInterstitialAdClose is sent at most once.
     */
    private var isCalledClose = false

    private fun loadOrBidding(
        context: Context,
        serverExtra: MutableMap<String, Any>,
        localExtra: MutableMap<String, Any>,
        isBidding: Boolean
    ) {

        AdSdkLogger.e("TapSelfRenderDialogAdapter.loadOrBidding():")

        // An explicit widthDp from localExtra is converted and capped at the screen width;
        // otherwise a screen wider than 500dp gets a fixed 340dp, and a narrower one gets screen
        // width minus 40dp (400dp screen gives 360dp).
        if (localExtra.containsKey("widthDp")){
            val widthDp = localExtra.get("widthDp").toString().toFloat()
            widthPx =  AdSdkUnitUtil.dp2px(context,widthDp).coerceAtMost(AdSdkScreenUtil.getScreenWidth(context) )
        }else{
            val screenWidthDp = AdSdkScreenUtil.getScreenWidthDp(context)
            widthPx =  if (screenWidthDp>500){
                AdSdkUnitUtil.dp2px(context,340f)
            }else{
                AdSdkUnitUtil.dp2px(context,screenWidthDp-40f)
            }
        }

        if (serverExtra.containsKey("id")){
            slotId = serverExtra.get("id") as String
            AdSdkLogger.e("TapSelfRenderDialogAdapter.loadOrBidding():slotId:$slotId")

            // serverExtra is cast and changed in place so the Tap init manager can read the
            // credentials; AdSdk.sConfig must be non-null here or the !! throws.
            val extraMap = serverExtra as HashMap<String, Any?>
            extraMap.put("media_id", AdSdk.sConfig!!.takuTapAppId)
            extraMap.put("media_name", AdSdk.sConfig!!.takuTapAppName)
            extraMap.put("media_secret_key", AdSdk.sConfig!!.takuTapAppKey)
            TapATInitManager.getInstance().initSDK(context,serverExtra,object:MediationInitCallback{
                override fun onSuccess() {
                    // The ad native is created and the load is started on the main thread after
                    // init succeeds.
                    postOnMainThread {
                        val tapAdNative = TapAdManager.get().createAdNative(context)
                        // A non-numeric slot id makes toInt throw a NumberFormatException inside
                        // the posted block.
                        val adRequest = AdRequest.Builder().withSpaceId(slotId.toInt()).build()
                        tapAdNative.loadFeedAd(adRequest, object : TapAdNative.FeedAdListener {
                            override fun onFeedAdLoad(adModels: List<TapFeedAd>?) {
                                AdSdkLogger.e("TapSelfRenderDialogAdapter.onNativeAdLoad():")
                                // Only the first returned ad is kept; a null list leaves
                                // selfRenderAd null, so isAdReady reports false.
                                selfRenderAd = adModels?.get(0)

                                if (isBidding){

                                    // The price comes from the ad's mediaExtraInfo "bid_price"
                                    // entry, stringified and parsed, and is reported in RMB cents;
                                    // for example, "150" becomes 150.0.
                                    val bidP = selfRenderAd!!.mediaExtraInfo["bid_price"]
                                    val ecpm = bidP.toString().toDouble()
                                    AdSdkLogger.e("TapSelfRenderDialogAdapter.onADLoaded():ecpm:$ecpm")
                                    // The bid token is the current time in milliseconds; each
                                    // notice callback wraps the current selfRenderAd in
                                    // AdSdkTapATBiddingNotice to forward the outcome.
                                    mBiddingListener?.onC2SBiddingResultWithCache(
                                        ATBiddingResult.success(
                                            ecpm,
                                            "" + System.currentTimeMillis(),
                                            object : ATBiddingNotice {
                                                override fun notifyBidDisplay(isWinner: Boolean, displayPrice: Double) {
                                                    val noticeObj = AdSdkTapATBiddingNotice(selfRenderAd)
                                                    noticeObj.notifyBidDisplay(isWinner, displayPrice)
                                                }

                                                // After a loss the ad is dropped, so isAdReady turns
                                                // false.
                                                override fun notifyBidLoss(lossCode: String?, winPrice: Double, extra: MutableMap<String, Any>?) {
                                                    val noticeObj = AdSdkTapATBiddingNotice(selfRenderAd)
                                                    noticeObj.notifyBidLoss(lossCode, winPrice, extra)
                                                    selfRenderAd = null
                                                }

                                                override fun notifyBidWin(costPrice: Double, secondPrice: Double, extra: MutableMap<String, Any>?) {
                                                    val noticeObj = AdSdkTapATBiddingNotice(selfRenderAd)
                                                    noticeObj.notifyBidWin(costPrice, secondPrice, extra)
                                                }

                                                override fun getNoticePriceCurrency(): ATAdConst.CURRENCY {
                                                    AdSdkLogger.e("TapSelfRenderDialogAdapter.getNoticePriceCurrency():")
                                                    return ATAdConst.CURRENCY.RMB_CENT
                                                }
                                            }, ATAdConst.CURRENCY.RMB_CENT
                                        ),
                                        null
                                    )
                                }else{
                                    // On the non-bidding path, success is reported straight to the
                                    // load listener.
                                    mLoadListener?.onAdCacheLoaded()
                                }
                            }

                            override fun onError(code: Int, msg: String?) {
                                AdSdkLogger.e("TapSelfRenderDialogAdapter.onNoAD()")
                                // SDK load errors pass their code and message through the
                                // once-only loadFail.
                                loadFail( code,  msg)
                            }
                        })
                    }
                }

                override fun onFail(msg: String?) {
                    // An init failure is reported with code 0 and the SDK message appended.
                    loadFail(0, "tap初始化失败:$msg")
                }
            })

        }else{
            // With no "id" in serverExtra nothing is requested and a configuration failure is
            // reported.
            loadFail(0,"taku后台广告位id配置错误")
        }
    }

    override fun loadCustomNetworkAd(
        context: Context,
        serverExtra: MutableMap<String, Any>,
        localExtra: MutableMap<String, Any>
    ) {
        loadOrBidding(context, serverExtra, localExtra, false)
    }

    override fun startBiddingRequest(
        context: Context,
        serverExtra: MutableMap<String, Any>,
        localExtra: MutableMap<String, Any>,
        biddingListener: ATBiddingListener?
    ): Boolean {
        // Returning true tells mediation that the bid is in progress; the outcome arrives later
        // through mBiddingListener or loadFail.
        loadOrBidding(context, serverExtra, localExtra, true)
        return true
    }

    /**
     * The close callback is sent once, but teardown runs on every call.
     */
    fun close(){
        AdSdkLogger.e("TapSelfRenderDialogAdapter.dismiss()")
        if (!isCalledClose){
            isCalledClose = true
            mImpressListener?.onInterstitialAdClose()
        }
        destory()
    }

    /**
     * An inner class, so it reads widthPx, selfRenderAd and the impression listener of the owning
     * adapter.
     */
    inner class MyDialog(val activity:Activity) : Dialog(activity,R.style.adsdk_dialog){
        override fun show() {
            // Any exception thrown while showing ends the ad through close instead of propagating.
            try {
                super.show()
            }catch (e:Exception){
                e.printStackTrace()
                close()
            }
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)

            // initView sets the content view, so it must run before the findViewById calls below.
            initView()

            findViewById<AdSdkRoundedRelativeLayout>(R.id.rl_round).setCornerRadiusDp(11f)

            val adContainer = findViewById<ViewGroup>(R.id.adContainer)
            val vJump = findViewById<View>(R.id.v_jump)
            // The jump view is made square, using daxiaoTanchuangX dp for both sides; it keeps its
            // layout size when sConfig is null.
            AdSdk.sConfig?.apply {
                vJump.layoutParams.width = AdSdkUnitUtil.dp2px(context,daxiaoTanchuangX)
                vJump.layoutParams.height = AdSdkUnitUtil.dp2px(context,daxiaoTanchuangX)
            }
            vJump.setOnClickListener(JumpClickListener(this@TapSelfRenderDialogAdapter))

            // Video sound follows the SDK-wide dialog voice setting.
            if (AdSdk.isDialogHasVoice()){
                selfRenderAd!!.openVideoVolume()
            }else{
                selfRenderAd!!.closeVideoVolume()
            }

            findViewById<ImageView>(R.id.iv_logo).apply {
                setImageResource(R.drawable.adsdk_tap)
            }

            // A zero-size dummy view is passed for the remaining interaction view lists, while
            // adContainer is the clickable and creative view.
            val aView = View(activity)
            adContainer.addView(aView,ViewGroup.LayoutParams(0,0))
            val interactionViews = listOf(aView)
            selfRenderAd!!.registerViewForInteraction(activity, adContainer, listOf(adContainer), listOf(adContainer), interactionViews, interactionViews, interactionViews, object : TapFeedAd.AdInteractionListener{
                override fun onAdClicked(view: View?, ad: TapFeedAd?) {
                    AdSdkLogger.e("TapSelfRenderDialogAdapter.MyDialog.onAdClicked():")
                }

                // Only creative clicks are reported to mediation as clicks; onAdClicked just logs.
                override fun onAdCreativeClick(view: View?, ad: TapFeedAd?) {
                    AdSdkLogger.e("TapSelfRenderDialogAdapter.MyDialog.onAdCreativeClick():")
                    mImpressListener.onInterstitialAdClicked()
                }

                override fun onAdShow(ad: TapFeedAd?) {
                    AdSdkLogger.e("TapSelfRenderDialogAdapter.MyDialog.onAdShow():")
                    // The SDK show event is what reports the impression to mediation.
                    mImpressListener.onInterstitialAdShow()
                }

                override fun onDistinctAdShow(ad: TapFeedAd?) {
                    AdSdkLogger.e("TapSelfRenderDialogAdapter.MyDialog.onDistinctAdShow():")
                }

            })

            // imageMode 2 is handled as video and uses the SDK's own adView; any other mode loads
            // the first image URL.
            if (selfRenderAd!!.imageMode == 2){
                AdSdkLogger.e("TapSelfRenderDialogAdapter.MyDialog.onCreate():Video")
                adContainer.addView(selfRenderAd!!.adView,ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT))

            }else{
                AdSdkLogger.e("TapSelfRenderDialogAdapter.MyDialog.onCreate():not Video")
                val imgView : ImageView = ImageView(context)
                AdSdkImageLoader.getInstance().loadImage( selfRenderAd!!.imageInfoList[0].imageUrl){
                    // The height keeps the bitmap aspect ratio at the dialog width; for example, a
                    // 1080x608 image at widthPx 1000 gives 608/1080*1000 = 562.96, which rounds to
                    // 563.
                    val imageHeight = (it.height.toFloat() / it.width * widthPx.toFloat()).roundToInt()
                    adContainer.addView(imgView,ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,imageHeight))
                    imgView.setImageBitmap(it)
                }
            }
        }

        /**
         * Makes the dialog non-cancelable and untitled, centered, with a transparent background,
         * widthPx wide, wrapped height and no decor padding.
         */
        private fun initView(){
            try {
                val contentView = View.inflate(context, R.layout.adsdk_dialog2, null)
                setCancelable(false)
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                val window: Window? = this.window
                if (window != null) {
                    window.setGravity(Gravity.CENTER)
                    window.setContentView(contentView)
                    window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    window.setLayout(widthPx, ViewGroup.LayoutParams.WRAP_CONTENT)
                    window.decorView.setPadding(0, 0, 0, 0)
                }
            }catch (e:Throwable){
                // On any error the dialog is dismissed, a failure is reported using the string
                // returned by AdSdkLogger.e, and the ad is closed.
                dismiss()
                loadFail(0,AdSdkLogger.e("TapSelfRenderDialogAdapter.MyDialog.initView():异常"))
                close()
                e.printStackTrace()
            }
        }
    }

    /**
     * Later calls are ignored once a failure has been reported; reportLoadError receives both
     * listeners.
     */
    fun loadFail(code:Int?,msg:String?){
        if (!isCalledFail) {
            AdSdkLogger.e("TapSelfRenderDialogAdapter.loadFail(): code:$code msg:$msg")
            isCalledFail = true
            reportLoadError(mBiddingListener, mLoadListener, code, msg)
        }
    }

    /**
     * Dismisses any open dialog and drops the ad and dialog references, so isAdReady then returns
     * false.
     */
    override fun destory() {
        myDialog?.dismiss()
        selfRenderAd = null
        myDialog = null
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
     * Ready only while a loaded ad is held and not yet lost or destroyed.
     */
    override fun isAdReady(): Boolean {
        return selfRenderAd!=null
    }

    /**
     * A new dialog is created on each call; if creating or showing it throws, the ad is closed.
     */
    override fun show(activity: Activity) {
        try {
            myDialog = MyDialog(activity)
            myDialog!!.show()

        }catch (e:Exception){
            e.printStackTrace()
            close()
        }
    }

}
