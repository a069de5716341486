package com.lanrorex.lvd.ui.search

import request.RequestConfig
import com.drake.net.request.UrlRequest

internal object NetGetInit : (UrlRequest) -> Unit {
    override fun invoke(request: UrlRequest) {
        // Every search request gets the common network setup from RequestConfig.
        RequestConfig.setupGet(request)
    }
}
