// Stand-in for the Taku/AnyThink mediation SDK (com.anythink.splashad.api): splash ad. loadAd() loads the
// placement's custom splash adapters (ATMediation) within the fetch timeout; show() shows the one that
// loaded. No ad network fills here, so every load ends in onNoAdError.
package com.anythink.splashad.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATMediation
import com.anythink.core.api.AdError
import com.anythink.splashad.unitgroup.api.CustomSplashAdapter
import com.anythink.splashad.unitgroup.api.CustomSplashEventListener

class ATSplashAd(
    context: Context,
    placementId: String,
    private val listener: ATSplashAdListener?,
    private val fetchAdTimeout: Int
) {
    private var adapter: CustomSplashAdapter? = null
    private val mediation = ATMediation(context, placementId, CustomSplashAdapter::class.java, {
        adapter = it
        listener?.onAdLoaded(false)
    }, { listener?.onNoAdError(it) })

    fun loadAd() {
        mediation.load()
        Handler(Looper.getMainLooper()).postDelayed({
            if (mediation.stop()) listener?.onAdLoadTimeout()
        }, fetchAdTimeout.toLong())
    }

    /** Shows the loaded ad in [container]; nothing when none loaded. */
    fun show(activity: Activity, container: ViewGroup?) {
        adapter?.internalShow(activity, container, object : CustomSplashEventListener {
            override fun onSplashAdShow() {
                listener?.onAdShow(ATAdInfo())
            }

            override fun onSplashAdClicked() {
                listener?.onAdClick(ATAdInfo())
            }

            override fun onSplashAdDismiss() {
                listener?.onAdDismiss(ATAdInfo(), ATSplashAdExtraInfo())
            }
        })
    }
}

interface ATSplashAdListener {
    fun onAdLoaded(isTimeout: Boolean)
    fun onAdLoadTimeout()
    fun onNoAdError(adError: AdError?)
    fun onAdShow(adInfo: ATAdInfo?)
    fun onAdClick(adInfo: ATAdInfo?)
    fun onAdDismiss(adInfo: ATAdInfo?, extraInfo: ATSplashAdExtraInfo?)
}

/** Why a splash was dismissed. */
class ATSplashAdExtraInfo
