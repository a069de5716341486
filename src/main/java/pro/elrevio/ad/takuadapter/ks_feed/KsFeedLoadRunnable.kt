package pro.elrevio.ad.takuadapter.ks_feed

import com.anythink.core.api.MediationInitCallback
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsScene

/**
 * Loads the adapter's Kuaishou feed ad once the Kuaishou SDK is initialised; FeedAdLoadListener takes
 * the answer. A slot id that is no number fails through the init callback.
 */
class KsFeedLoadRunnable(
    private val initCallback: MediationInitCallback,
    val isBidding: Boolean,
    val adapter: KsFeedDialogAdapter
) : Runnable {
    override fun run() {
        val posId = adapter.slotId.toLongOrNull() ?: return initCallback.onFail("slot id ${adapter.slotId}")
        KsAdSDK.getLoadManager().loadFeedAd(KsScene.Builder(posId).adNum(1).build(), FeedAdLoadListener(this))
    }
}
