/*
 * Shows a Kuaishou feed ad as a Taku custom interstitial by rendering it into a centred dialog.
 * Both the plain load and the bidding request go through loadOrBidding. That method fixes the
 * dialog width, takes the slot id from the server extras, initialises the Kuaishou SDK and then
 * posts a KsFeedLoadRunnable. FeedAdLoadListener, built around that runnable, fills ksFeedAd and
 * reports back through the listener getters, loadFail and close. show renders the stored ad and
 * opens MyDialog with the rendered view, while destory dismisses the dialog and clears the ad.
 */
package pro.elrevio.ad.takuadapter.ks_feed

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
import android.view.WindowManager
import com.anythink.core.api.ATBiddingListener
import com.anythink.core.api.ATCustomLoadListener
import com.anythink.core.api.MediationInitCallback
import com.anythink.interstitial.unitgroup.api.CustomInterstitialAdapter
import com.anythink.interstitial.unitgroup.api.CustomInterstitialEventListener
import com.anythink.network.ks.KSATInitManager
import com.kwad.sdk.api.KsAdVideoPlayConfig
import com.kwad.sdk.api.KsFeedAd
import pro.elrevio.ad.AdSdk
import pro.elrevio.ad.R
import pro.elrevio.ad.takuadapter.util.reportLoadError
import pro.elrevio.ad.util.AdSdkLogger
import pro.elrevio.ad.util.AdSdkScreenUtil
import pro.elrevio.ad.util.AdSdkUnitUtil

class KsFeedDialogAdapter : CustomInterstitialAdapter() {

    // ----------------base数据
    internal var slotId: String = ""//广告位ID
    /**
     * Set on the first close and never reset, so one adapter instance sends at most one close
     * callback.
     */
    private var isCalledClose = false
    /**
     * Shared by SDK init failure, load errors and dialog setup errors, so only one of them is
     * reported.
     */
    private var isCalledFail = false//加载失败的回调是否被调用
    private var activity: Activity? = null
    private var myDialog: MyDialog? = null

    // ----------------广告数据
    var ksFeedAd: KsFeedAd? = null
    /**
     * Dialog width in pixels, computed in loadOrBidding and applied in MyDialog.initView; it stays
     * 0 until a load starts.
     */
    var widthPx = 0

    // 供加载回调读取基类中受保护的监听器
    internal val biddingListener: ATBiddingListener?
        get() = mBiddingListener
    internal val loadListener: ATCustomLoadListener?
        get() = mLoadListener
    internal val impressListener: CustomInterstitialEventListener?
        get() = mImpressListener


    override fun loadCustomNetworkAd(
        context: Context,
        serverExtra: Map<String, Any>,
        localExtra: Map<String, Any?>
    ) {
        // 默认不是 bidding
        loadOrBidding(context, serverExtra, localExtra, false)
    }

    override fun startBiddingRequest(
        context: Context,
        serverExtra: Map<String, Any>,
        localExtra: Map<String, Any?>,
        biddingListener: ATBiddingListener?,
    ): Boolean {
        // Returns true as soon as the asynchronous load has started; the bid result arrives later
        // through FeedAdLoadListener.
        loadOrBidding(context, serverExtra, localExtra, true)
        return true
    }

    private fun loadOrBidding(
        context: Context,
        serverExtra: Map<String, Any>,
        localExtra: Map<String, Any?>,
        isBidding: Boolean
    ) {
        this.widthPx = if (localExtra.containsKey("widthDp")) {
            // 外部指定宽度,不超过屏幕宽度
            val widthDp = localExtra["widthDp"].toString().toFloat()
            // Clamped to the screen, so a widthDp wider than the screen gives exactly the screen
            // width in pixels.
            AdSdkUnitUtil.dp2px(context, widthDp).coerceAtMost(AdSdkScreenUtil.getScreenWidth(context))
        } else {
            // 屏幕宽度
            val screenWidthDp = AdSdkScreenUtil.getScreenWidthDp(context)
            // For example, a 360 dp screen gives 320 dp converted to pixels, while any screen
            // wider than 500 dp gets a fixed 340 dp.
            if (screenWidthDp > 500) AdSdkUnitUtil.dp2px(context, 340f) else AdSdkUnitUtil.dp2px(context, screenWidthDp - 40f)
        }

        // A missing id fails the load at once, without initialising the SDK.
        if (serverExtra.containsKey("id")) {
            // The app id from AdSdk.sConfig is written into the same extras map, so initSDK
            // receives it along with the slot id.
            slotId = (serverExtra["id"] as String?)!!
            (serverExtra as HashMap<String, Any?>).put("app_id", AdSdk.sConfig!!.takuKsAppId)

            KSATInitManager.getInstance().initSDK(context, serverExtra, object : MediationInitCallback {
                override fun onSuccess() {
                    // Loading continues only after init succeeds. The runnable carries the bidding
                    // flag and this adapter, which FeedAdLoadListener reads back as task.isBidding
                    // and task.adapter.
                    postOnMainThread(KsFeedLoadRunnable(this, isBidding, this@KsFeedDialogAdapter))
                }

                override fun onFail(msg: String?) {
                    loadFail(0, "快手初始化失败:${msg}")
                }
            })
            return
        }
        loadFail(0, "taku后台广告位id配置错误")
    }


    override fun getNetworkName(): String {
        return KSATInitManager.getInstance().networkName
    }

    override fun getNetworkPlacementId(): String {
        return slotId
    }

    override fun getNetworkSDKVersion(): String {
        return KSATInitManager.getInstance().networkVersion
    }

    /**
     * True only while an ad is held; a lost bid, close or destory clears it.
     */
    override fun isAdReady(): Boolean {
        return ksFeedAd != null
    }


    override fun show(activity: Activity) {
        try {
            this.activity = activity
            // If the activity is finishing or destroyed, nothing is shown and no callback fires.
            if (!activity.isFinishing && !activity.isDestroyed) {
                val adVideoPlayConfig = KsAdVideoPlayConfig.Builder()
                    .videoAutoPlayType(1).build()

                ksFeedAd!!.setVideoPlayConfig(adVideoPlayConfig)
                ksFeedAd!!.render(object : KsFeedAd.AdRenderListener {
                    override fun onAdRenderSuccess(view: View) {
                        AdSdkLogger.e("KsFeedDialogAdapter.onAdRenderSuccess():")


                        // The dialog is created only after rendering succeeds, with the rendered
                        // view as its ad content.
                        myDialog = MyDialog(activity, view)
                        myDialog!!.show()
                    }

                    override fun onAdRenderFailed(code: Int, msg: String?) {
                        AdSdkLogger.e("KsFeedDialogAdapter.onRenderFail():渲染失败")
                        // A render failure goes through close, so the listener gets a close
                        // callback and the ad is cleared.
                        close()
                    }
                })
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception here, including a null ksFeedAd hitting the !! calls, also ends in
            // close.
            close()
        }

    }

    /**
     * Reached from dislike, render failure, show errors and dialog errors. destory runs on every
     * call, even after the close callback has already been sent.
     */
    internal fun close() {

        AdSdkLogger.e("KsFeedDialogAdapter.dismiss():")

        if (!isCalledClose) {
            isCalledClose = true

            // 关闭回调只通知一次
            mImpressListener?.onInterstitialAdClose()
        }

        destory()
    }

    /**
     * 加载失败调用
     * @param code
     * @param msg
     */
    internal fun loadFail(code: Int?,msg: String?) {
        // Later failures are ignored entirely, not even logged.
        if (!isCalledFail) {
            AdSdkLogger.e("KsFeedDialogAdapter.loadFail(): code:" +code + " msg:" + msg)
            isCalledFail = true
            reportLoadError(mBiddingListener, mLoadListener, code, msg)
        }
    }

    /**
     * Repeated calls only dismiss a dialog if one is held and reset both fields.
     */
    override fun destory() {
        myDialog?.dismiss()

        ksFeedAd = null
        myDialog = null
    }


    /**
     * An inner class, so it can read widthPx and call close and loadFail on the adapter.
     */
    inner class MyDialog(context: Context, val adView: View) :
        Dialog(context, R.style.adsdk_dialog) {

        override fun show() {
            try {
                // If the window cannot be attached, the error becomes a close instead of
                // propagating.
                super.show()
            }catch (e:Exception){
                e.printStackTrace()
                close()
            }
        }

        private fun initView() {
            try {
                val contentView = View.inflate(context, R.layout.adsdk_dialog2, null)
                // Back presses and outside taps do not dismiss the dialog; it closes only through
                // the close view or the adapter's close path.
                this@MyDialog.setCancelable(false)
                // Requested before setContentView below, as Android requires for window features.
                this@MyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

                val window = this@MyDialog.window
                if (window != null) {
                    window.setGravity(Gravity.CENTER)
                    window.setContentView(contentView)
                    window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    // Width comes from widthPx; height follows the ad content.
                    window.setLayout(widthPx, WindowManager.LayoutParams.WRAP_CONTENT)

                    // 去掉内边距
                    window.decorView.setPadding(0, 0, 0, 0)
                }
            } catch (e: Throwable) {
                this.dismiss()
                loadFail(0, AdSdkLogger.e("KsFeedDialogAdapter.MyDialog.initView():异常"))
                close()
                e.printStackTrace()
            }

        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // initView must run first, so that the views looked up below exist in the content
            // layout.
            initView()

            //获取广告容器和关闭按钮
            val flAd = findViewById<ViewGroup>(R.id.adContainer)
            val ivClose = findViewById<View>(R.id.v_jump)
            val config = AdSdk.sConfig
            // 关闭按钮宽高一致
            if(config!=null) {
                // The close view is made square from the config's daxiaoTanchuangX in dp; without
                // a config it keeps the layout's size.
                ivClose.layoutParams.width = AdSdkUnitUtil.dp2px(context,config.daxiaoTanchuangX)
                ivClose.layoutParams.height = AdSdkUnitUtil.dp2px(context,config.daxiaoTanchuangX)
            }
            ivClose.setOnClickListener(
                MyDialogJumpClickListener(this@KsFeedDialogAdapter)
            )
            // adView is the view returned by render in show.
            flAd.addView(adView)

        }

    }


}
