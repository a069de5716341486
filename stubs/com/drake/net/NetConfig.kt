// Stand-in for the Net library (com.drake.net): the global settings every request starts from.
package com.drake.net

import android.content.Context
import android.widget.Toast
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.interceptor.RequestInterceptor
import okhttp3.OkHttpClient
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

object NetConfig {
    /** Base URL that relative request paths are joined to; the app sets it at start. */
    var host: String = ""

    /** Application context, for toasts and for reading Uri parameters. */
    lateinit var app: Context

    val okHttpClient: OkHttpClient = OkHttpClient()

    /** Runs on every request after the caller's block, before it is sent (common headers, signing). */
    var requestInterceptor: RequestInterceptor? = null

    /** What the network scopes do with an error that no catch block took: a toast by default. */
    var errorHandler: (Throwable) -> Unit = { e ->
        e.printStackTrace()
        val message = when (e) {
            is UnknownHostException, is ConnectException -> "网络连接失败"
            is SocketTimeoutException -> "连接超时"
            is ConvertException -> "数据解析错误"
            is NetException -> e.message ?: "请求失败"
            else -> e.message ?: "未知错误"
        }
        Toast.makeText(app, message, Toast.LENGTH_SHORT).show()
    }

    /** Sets the base URL and context. */
    fun initialize(host: String, context: Context) {
        this.host = host
        app = context.applicationContext
    }
}
