// Stand-in for the Net library (com.drake.net): requests started inside a coroutine scope. Each returns
// a Deferred of the asked type; the request runs on the IO threads through OkHttp and is cancelled
// with the scope that started it.
package com.drake.net

import com.drake.net.exception.NetException
import com.drake.net.request.BaseRequest
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.UrlRequest
import com.drake.net.request.converter
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import java.lang.reflect.Type
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

inline fun <reified M> CoroutineScope.Get(
    path: String,
    tag: Any? = null,
    noinline block: (UrlRequest.() -> Unit)? = null
): Deferred<M> = request(UrlRequest(), Method.GET, path, tag, block, object : TypeToken<M>() {}.type)

inline fun <reified M> CoroutineScope.Post(
    path: String,
    tag: Any? = null,
    noinline block: (BodyRequest.() -> Unit)? = null
): Deferred<M> = request(BodyRequest(), Method.POST, path, tag, block, object : TypeToken<M>() {}.type)

inline fun <reified M> CoroutineScope.Put(
    path: String,
    tag: Any? = null,
    noinline block: (BodyRequest.() -> Unit)? = null
): Deferred<M> = request(BodyRequest(), Method.PUT, path, tag, block, object : TypeToken<M>() {}.type)

@PublishedApi
internal fun <R : BaseRequest, M> CoroutineScope.request(
    request: R,
    method: Method,
    path: String,
    tag: Any?,
    block: (R.() -> Unit)?,
    type: Type
): Deferred<M> {
    // Not a child of the caller's job: a failure reaches the caller through await() only.
    val deferred = async(Dispatchers.IO + SupervisorJob()) {
        request.method = method
        request.setPath(path)
        request.setTag(tag)
        block?.invoke(request)
        NetConfig.requestInterceptor?.onRequest(request)
        request.execute<M>(type)
    }
    val handle = coroutineContext[Job]?.invokeOnCompletion { if (it != null) deferred.cancel() }
    deferred.invokeOnCompletion { handle?.dispose() }
    return deferred
}

/** Sends the request and converts the response; cancelling the coroutine cancels the call. */
suspend fun <M> BaseRequest.execute(type: Type): M = suspendCancellableCoroutine { cont ->
    val call = okHttpClient.newCall(buildRequest())
    cont.invokeOnCancellation { call.cancel() }
    call.enqueue(object : Callback {
        override fun onFailure(call: Call, e: IOException) {
            cont.resumeWithException(e as? NetException ?: NetException(call.request(), e.message, e))
        }

        override fun onResponse(call: Call, response: Response) {
            val result = runCatching { response.request.converter().convert<M>(type, response) }
            result.exceptionOrNull()?.let { cont.resumeWithException(it) } ?: cont.resume(result.getOrThrow())
        }
    })
}
