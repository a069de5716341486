package exo

import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request

/** The player's HTTP calls, made on [client] (its timeouts, no proxy). */
class OkHttpCallFactory(private val client: OkHttpClient) : Call.Factory {
    override fun newCall(request: Request): Call = client.newCall(request)
}
