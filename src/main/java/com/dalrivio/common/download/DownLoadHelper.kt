/*
 * Streams one HTTP response into a temporary file on a new thread, then moves the file into place.
 * Every callback is posted to the main thread. On both success and failure, onEnd runs before the
 * listener, which lets the owner drop its entry for the key. A cancelled call ends without a
 * failure report. Nothing runs until start is called.
 */
package com.dalrivio.common.download

import android.os.Handler
import android.os.Looper
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException

/**
 * One download: fetches [url] into [path] on OkHttp's threads and reports progress, completion
 * and failure to [listener] on the main thread.
 */
class DownLoadHelper(
    private val key: String,
    private val url: String,
    private val path: String,
    private val listener: DownloadListener,
    private val onEnd: (String) -> Unit
) {

    interface DownloadListener {
        fun downloadProgress(key: String, progress: Float)
        fun downloadCompleted(key: String, filePath: String)
        fun downloadFail(key: String, msg: String)
    }

    /**
     * Posting through the main looper lets listener code touch views.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    private var mCall: Call? = null

    fun start(): DownLoadHelper {
        // The call is stored before the thread starts, so cancel works as soon as start returns.
        val call = client.newCall(Request.Builder().url(url).build())
        mCall = call
        Thread {
            try {
                call.execute().use { response ->
                    if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
                    val body = response.body ?: throw IOException("empty body")
                    // contentLength is -1 when the length is unknown; then no progress is posted.
                    val total = body.contentLength()
                    val file = File(path)
                    file.parentFile?.mkdirs()
                    // Writing to path.tmp keeps a partial download from replacing the target file.
                    val temp = File("$path.tmp")
                    temp.outputStream().use { out ->
                        body.byteStream().use { input ->
                            val buffer = ByteArray(8192)
                            var read = 0L
                            while (true) {
                                val count = input.read(buffer)
                                if (count < 0) break
                                out.write(buffer, 0, count)
                                read += count
                                if (total > 0) {
                                    // 4096 of 16384 bytes posts 0.25; a post goes out for every
                                    // buffer read.
                                    val progress = read.toFloat() / total
                                    mHandler.post { listener.downloadProgress(key, progress) }
                                }
                            }
                        }
                    }
                    // Any old file is deleted first so that the rename can take its place.
                    file.delete()
                    temp.renameTo(file)
                    mHandler.post {
                        // onEnd runs first, so the owner forgets this key before the listener
                        // might start a new download of it.
                        onEnd(key)
                        listener.downloadCompleted(key, path)
                    }
                }
            } catch (e: IOException) {
                // A cancel makes the read throw IOException; isCanceled then keeps the listener
                // from hearing of it, while onEnd still runs.
                mHandler.post {
                    onEnd(key)
                    if (!call.isCanceled()) listener.downloadFail(key, e.message ?: e.toString())
                }
            }
        }.start()
        return this
    }

    fun cancel() {
        mCall?.cancel()
    }

    companion object {
        /**
         * One client is shared by all helpers, so OkHttp pools connections across downloads.
         */
        private val client = OkHttpClient()
    }
}
