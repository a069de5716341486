// Stand-in for the Net library (com.drake.net): media types of request bodies.
package com.drake.net.request

import okhttp3.MediaType.Companion.toMediaType

object MediaConst {
    val JSON = "application/json; charset=utf-8".toMediaType()
}
