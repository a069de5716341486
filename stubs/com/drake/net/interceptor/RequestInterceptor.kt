// Stand-in for the Net library (com.drake.net): a hook that sees every request before it is sent.
package com.drake.net.interceptor

import com.drake.net.request.BaseRequest

fun interface RequestInterceptor {
    fun onRequest(request: BaseRequest)
}
