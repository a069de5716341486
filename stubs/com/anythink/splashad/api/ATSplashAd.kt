// Stand-in for the Taku/AnyThink mediation SDK (com.anythink.splashad.api): splash ad. No ad
// network is reachable, so loadAd() reports onNoAdError and show() has nothing to show.
package com.anythink.splashad.api

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError

class ATSplashAd(
    context: Context,
    placementId: String,
    private val listener: ATSplashAdListener?,
    fetchAdTimeout: Int
) {
    fun loadAd() {
        AdError.postNoFill { listener?.onNoAdError(it) }
    }

    /** Nothing was loaded, so nothing is added to the container. */
    fun show(activity: Activity, container: ViewGroup?) {}
}

interface ATSplashAdListener {
    fun onAdLoaded(isTimeout: Boolean)
    fun onAdLoadTimeout()
    fun onNoAdError(adError: AdError?)
    fun onAdShow(adInfo: ATAdInfo?)
    fun onAdClick(adInfo: ATAdInfo?)
    fun onAdDismiss(adInfo: ATAdInfo?, extraInfo: ATSplashAdExtraInfo?)
}

/** Why a splash was dismissed; none is ever shown here. */
class ATSplashAdExtraInfo
