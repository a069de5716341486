// Stand-in for the Net library (com.drake.net): a failed request (network error or HTTP error status).
package com.drake.net.exception

import okhttp3.Request
import java.io.IOException

open class NetException(
    val request: Request,
    message: String? = null,
    cause: Throwable? = null
) : IOException(message, cause)
