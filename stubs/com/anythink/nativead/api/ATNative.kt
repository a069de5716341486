// Stand-in for the Taku/AnyThink mediation SDK (com.anythink.nativead.api): native (feed) ads. No ad
// network is reachable, so makeAdRequest() reports onNativeAdLoadFail and no NativeAd is ever made.
package com.anythink.nativead.api

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError

class ATNative(context: Context, placementId: String, private val listener: ATNativeNetworkListener) {
    /** Request options, e.g. the ad width in px under [KEY_AD_WIDTH]; no request reaches a network here. */
    fun setLocalExtra(extra: Map<String, Any>) {}

    fun makeAdRequest() {
        AdError.postNoFill { listener.onNativeAdLoadFail(it) }
    }

    /** The loaded ad; none ever loads here. */
    val nativeAd: NativeAd? get() = null

    companion object {
        const val KEY_AD_WIDTH = "key_width"
    }
}

interface ATNativeNetworkListener {
    fun onNativeAdLoaded()
    fun onNativeAdLoadFail(adError: AdError)
}

/** A loaded native ad (the SDK makes it only when a network fills). */
interface NativeAd {
    fun setNativeEventListener(listener: ATNativeEventListener)
    fun setDislikeCallbackListener(listener: ATNativeDislikeListener)
    fun renderAdContainer(view: ATNativeAdView, selfRenderView: View?)
}

interface ATNativeEventListener {
    fun onAdImpressed(view: ATNativeAdView, adInfo: ATAdInfo)
    fun onAdClicked(view: ATNativeAdView, adInfo: ATAdInfo)
}

interface ATNativeDislikeListener {
    fun onAdCloseButtonClick(view: ATNativeAdView, adInfo: ATAdInfo)
}

/** The view a native ad is rendered into. */
class ATNativeAdView(context: Context) : FrameLayout(context)
