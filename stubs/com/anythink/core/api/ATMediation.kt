// Stand-in for the Taku/AnyThink mediation SDK (com.anythink.core.api): loading a placement. Its strategy,
// kept in the Taku back office, is the data file com/anythink/core/api/placements.json: per placement the
// custom adapters by class name, each with its network slot id and whether it bids. The adapters are made
// by Class.forName, as the SDK does, and all started at once; the first that loads wins, and when all have
// failed the placement answers no fill with each one's error.
package com.anythink.core.api

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.gson.Gson

internal class ATMediation<T : ATBaseAdAdapter>(
    private val context: Context,
    private val placementId: String,
    private val type: Class<T>,
    private val onLoaded: (T) -> Unit,
    private val onFail: (AdError) -> Unit
) {
    private class AdSource(val adapter: String, val id: String, val bidding: Boolean)

    private class Strategies(val placements: Map<String, List<AdSource>>)

    private var finished = false
    private val errors = ArrayList<String>()
    private var sources = emptyList<AdSource>()

    fun load() {
        sources = strategies.placements[placementId].orEmpty()
        if (sources.isEmpty()) {
            mainHandler.post { fail("", "placement $placementId has no ad source") }
            return
        }
        for (source in sources) {
            val adapter = type.cast(Class.forName(source.adapter).getDeclaredConstructor().newInstance())!!
            val serverExtra = hashMapOf<String, Any>("id" to source.id)
            val localExtra = hashMapOf<String, Any>()
            val loadListener = object : ATCustomLoadListener {
                override fun onAdCacheLoaded(vararg ads: BaseAd?) = loaded(adapter)
                override fun onAdLoadError(errorCode: String?, errorMsg: String?) = failed(adapter, errorCode, errorMsg)
            }
            if (!source.bidding) {
                adapter.internalLoad(context, serverExtra, localExtra, loadListener)
            } else if (!adapter.internalStartBiddingRequest(context, serverExtra, localExtra, loadListener) { result, _ ->
                    if (result.isSuccess) loaded(adapter) else failed(adapter, "", result.errorMsg)
                }) {
                failed(adapter, "", "bidding not supported")
            }
        }
    }

    /** Ends a load still running (e.g. on its timeout); true if it was. Later answers are ignored. */
    fun stop(): Boolean = !finished.also { finished = true }

    private fun loaded(adapter: T) {
        if (finished) return
        finished = true
        onLoaded(adapter)
    }

    private fun failed(adapter: T, code: String?, msg: String?) {
        if (finished) return
        errors += "${adapter.javaClass.simpleName}: $code $msg"
        if (errors.size == sources.size) fail(code.orEmpty(), errors.joinToString("; "))
    }

    private fun fail(platformCode: String, platformMsg: String) {
        if (finished) return
        finished = true
        onFail(AdError(NO_FILL, platformCode, platformMsg))
    }

    companion object {
        const val NO_FILL = "4001"
        private val mainHandler = Handler(Looper.getMainLooper())
        private val strategies by lazy {
            ATMediation::class.java.getResourceAsStream("/com/anythink/core/api/placements.json")!!
                .reader().use { Gson().fromJson(it, Strategies::class.java) }
        }
    }
}
