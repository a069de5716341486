package pro.elrevio.ad.takuadapter.util

import com.anythink.core.api.ATBiddingListener
import com.anythink.core.api.ATBiddingResult
import com.anythink.core.api.ATCustomLoadListener

/**
 * An adapter's failed load: while bidding it answers [biddingListener] with a failed bid, else
 * [loadListener] with the code ("0" when null) and [msg].
 */
fun reportLoadError(biddingListener: ATBiddingListener?, loadListener: ATCustomLoadListener?, code: Int?, msg: String?) {
    if (biddingListener != null) {
        biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(msg), null)
    } else {
        loadListener?.onAdLoadError((code ?: 0).toString(), msg)
    }
}
