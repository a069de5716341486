// Stand-in for the Net library (com.drake.net): turns a response into the type the caller asked for:
// String, the Response itself, a downloaded File, or any other type parsed from JSON with Gson; a refused
// request fails with the server's message.
package com.drake.net.convert

import android.os.Handler
import android.os.Looper
import com.drake.net.NetConfig
import com.drake.net.component.Progress
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.request.BaseRequest
import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.Response
import java.io.File
import java.lang.reflect.Type

interface NetConverter {
    fun <R> convert(succeed: Type, response: Response): R

    companion object DEFAULT : NetConverter {
        @Suppress("UNCHECKED_CAST")
        override fun <R> convert(succeed: Type, response: Response): R {
            if (!response.isSuccessful) {
                // A refusal in the servers' {code, msg} form reports its msg, which the error toast shows.
                val text = response.body?.string().orEmpty()
                val msg = runCatching { Gson().fromJson(text, JsonObject::class.java)?.get("msg")?.asString }.getOrNull()
                throw NetException(response.request, msg ?: "${response.code} ${response.message}")
            }
            return when (succeed) {
                Response::class.java -> response
                File::class.java -> download(response)
                String::class.java -> response.body!!.string()
                else -> {
                    val text = response.body!!.string()
                    try {
                        Gson().fromJson<Any>(text, succeed)
                    } catch (e: Exception) {
                        throw ConvertException(response, "Could not read the response as $succeed", e)
                    }
                }
            } as R
        }

        /** Writes the body to the request's download dir/name (default: cache dir, last URL segment). */
        private fun download(response: Response): File {
            val request = response.request.tag(BaseRequest::class.java)
            val dir = request?.downloadDir ?: NetConfig.app.cacheDir
            val name = request?.downloadFileName ?: response.request.url.pathSegments.last()
            dir.mkdirs()
            val file = File(dir, name)
            val body = response.body!!
            val progress = Progress(0, body.contentLength())
            val listeners = request?.downloadListeners.orEmpty()
            val main = Handler(Looper.getMainLooper())
            fun report(end: Boolean) {
                val now = System.currentTimeMillis()
                listeners.filter { end || now - it.lastTime >= it.interval }.forEach {
                    it.lastTime = now
                    val p = Progress(progress.currentByteCount, if (end) progress.currentByteCount else progress.totalByteCount)
                    main.post { it.onProgress(p) }
                }
            }
            body.byteStream().use { input ->
                file.outputStream().use { output ->
                    val buffer = ByteArray(8192)
                    while (true) {
                        val n = input.read(buffer)
                        if (n < 0) break
                        output.write(buffer, 0, n)
                        progress.currentByteCount += n
                        report(false)
                    }
                }
            }
            report(true)
            return file
        }
    }
}
