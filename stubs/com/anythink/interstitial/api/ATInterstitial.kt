// Stand-in for the Taku/AnyThink mediation SDK (com.anythink.interstitial.api): interstitial ad. load()
// loads the placement's custom interstitial adapters (ATMediation); show() shows the one that loaded. No
// ad network fills here, so every load ends in onInterstitialAdLoadFail.
package com.anythink.interstitial.api

import android.app.Activity
import android.content.Context
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATMediation
import com.anythink.core.api.AdError
import com.anythink.interstitial.unitgroup.api.CustomInterstitialAdapter
import com.anythink.interstitial.unitgroup.api.CustomInterstitialEventListener

class ATInterstitial(private val context: Context, private val placementId: String) {
    private var listener: ATInterstitialListener? = null
    private var adapter: CustomInterstitialAdapter? = null

    fun setAdListener(listener: ATInterstitialListener) {
        this.listener = listener
    }

    fun load() {
        ATMediation(context, placementId, CustomInterstitialAdapter::class.java, {
            adapter = it
            listener?.onInterstitialAdLoaded()
        }, { listener?.onInterstitialAdLoadFail(it) }).load()
    }

    /** Shows the loaded ad; nothing when none loaded. */
    fun show(activity: Activity) {
        adapter?.internalShow(activity, object : CustomInterstitialEventListener {
            override fun onInterstitialAdShow() {
                listener?.onInterstitialAdShow(ATAdInfo())
            }

            override fun onInterstitialAdClicked() {
                listener?.onInterstitialAdClicked(ATAdInfo())
            }

            override fun onInterstitialAdClose() {
                listener?.onInterstitialAdClose(ATAdInfo())
            }
        })
    }
}

interface ATInterstitialListener {
    fun onInterstitialAdLoaded()
    fun onInterstitialAdLoadFail(adError: AdError)
    fun onInterstitialAdShow(adInfo: ATAdInfo)
    fun onInterstitialAdClicked(adInfo: ATAdInfo)
    fun onInterstitialAdClose(adInfo: ATAdInfo)
}
