// Stand-in for the Net library (com.drake.net): a request whose params go into the URL query (GET).
package com.drake.net.request

class UrlRequest : BaseRequest() {
    override fun param(name: String, value: String?) {
        httpUrl.addQueryParameter(name, value)
    }
}
