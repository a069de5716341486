package com.lanrorex.lvd.ui.search

import app.download.NetworkUtils
import com.drake.net.request.UrlRequest

internal object NetGetInit : (UrlRequest) -> Unit {
    override fun invoke(request: UrlRequest) {
        // Every search request gets the common network setup from NetworkUtils.
        NetworkUtils.configure(request)
    }
}
