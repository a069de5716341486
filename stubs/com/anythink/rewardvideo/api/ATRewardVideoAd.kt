// Stand-in for the Taku/AnyThink mediation SDK (com.anythink.rewardvideo.api): rewarded video. No ad
// network is reachable, so load() reports onRewardedVideoAdFailed; nothing is shown or rewarded.
package com.anythink.rewardvideo.api

import android.app.Activity
import android.content.Context
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError

class ATRewardVideoAd(context: Context, placementId: String) {
    private var listener: ATRewardVideoListener? = null

    fun setAdListener(listener: ATRewardVideoListener) {
        this.listener = listener
    }

    fun load() {
        AdError.postNoFill { listener?.onRewardedVideoAdFailed(it) }
    }

    /** Nothing was loaded, so nothing is shown. */
    fun show(activity: Activity) {}
}

interface ATRewardVideoListener {
    fun onRewardedVideoAdLoaded()
    fun onRewardedVideoAdFailed(adError: AdError)
    fun onRewardedVideoAdPlayStart(adInfo: ATAdInfo)
    fun onRewardedVideoAdPlayEnd(adInfo: ATAdInfo)
    fun onRewardedVideoAdPlayClicked(adInfo: ATAdInfo)
    fun onReward(adInfo: ATAdInfo)
    fun onRewardedVideoAdClosed(adInfo: ATAdInfo)
}
