// Stand-in for the Taku/AnyThink mediation SDK (com.anythink.interstitial.api): interstitial ad. No
// ad network is reachable, so load() reports onInterstitialAdLoadFail and show() has nothing to show.
package com.anythink.interstitial.api

import android.app.Activity
import android.content.Context
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError

class ATInterstitial(context: Context, placementId: String) {
    private var listener: ATInterstitialListener? = null

    fun setAdListener(listener: ATInterstitialListener) {
        this.listener = listener
    }

    fun load() {
        AdError.postNoFill { listener?.onInterstitialAdLoadFail(it) }
    }

    /** Nothing was loaded, so nothing is shown. */
    fun show(activity: Activity) {}
}

interface ATInterstitialListener {
    fun onInterstitialAdLoaded()
    fun onInterstitialAdLoadFail(adError: AdError)
    fun onInterstitialAdShow(adInfo: ATAdInfo)
    fun onInterstitialAdClicked(adInfo: ATAdInfo)
    fun onInterstitialAdClose(adInfo: ATAdInfo)
}
