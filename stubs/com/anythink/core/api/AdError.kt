// Stand-in for the Taku/AnyThink mediation SDK (com.anythink.core.api): the load error and ad info
// its callbacks carry. No ad network is reachable here: feed and reward loads end in postNoFill, splash and
// interstitial loads in the no fill of their adapters (ATMediation).
package com.anythink.core.api

import android.os.Handler
import android.os.Looper

class AdError(val code: String, val platformCode: String, val platformMSG: String) {
    companion object {
        private val mainHandler = Handler(Looper.getMainLooper())

        /** Answers a load, as the SDK does, later on the main thread: no network filled it. */
        internal fun postNoFill(callback: (AdError) -> Unit) {
            mainHandler.post { callback(AdError("no_fill", "", "no ad network reachable")) }
        }
    }
}

/** Details of a shown ad; none is ever shown here. */
class ATAdInfo
