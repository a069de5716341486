// Stand-in for the Net library (com.drake.net): a request being built (URL, params, headers, download
// target); Get/Post/Put fill it in and send it with OkHttp.
package com.drake.net.request

import com.drake.net.NetConfig
import com.drake.net.interfaces.ProgressListener
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import java.io.File

abstract class BaseRequest {
    var method: Method = Method.GET
    var httpUrl: HttpUrl.Builder = HttpUrl.Builder()
    val requestBuilder: Request.Builder = Request.Builder()
    val okHttpClient: OkHttpClient = NetConfig.okHttpClient

    internal var downloadDir: File? = null
    internal var downloadFileName: String? = null
    internal val downloadListeners = ArrayList<ProgressListener>()

    /** An absolute URL, used as it is. */
    fun setUrl(url: String) {
        httpUrl = url.toHttpUrl().newBuilder()
    }

    /** A path joined to [NetConfig.host]; an absolute URL is used as it is. */
    fun setPath(path: String?) {
        val p = path.orEmpty()
        setUrl(if (p.startsWith("http://") || p.startsWith("https://")) p else NetConfig.host.trimEnd('/') + "/" + p.trimStart('/'))
    }

    fun setTag(tag: Any?) {
        requestBuilder.tag(tag)
    }

    abstract fun param(name: String, value: String?)

    fun param(name: String, value: Number?) = param(name, value?.toString())


    fun setHeader(name: String, value: String) {
        requestBuilder.header(name, value)
    }

    fun setDownloadDir(dir: String) = setDownloadDir(File(dir))

    fun setDownloadDir(dir: File) {
        downloadDir = dir
    }

    fun setDownloadFileName(name: String) {
        downloadFileName = name
    }

    fun addDownloadListener(listener: ProgressListener) {
        downloadListeners.add(listener)
    }

    protected open fun body(): RequestBody? = null

    /** The OkHttp request; it carries this request as a tag (for the download target). */
    fun buildRequest(): Request = requestBuilder
        .method(method.name, body())
        .url(httpUrl.build())
        .tag(BaseRequest::class.java, this)
        .build()
}
