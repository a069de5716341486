// Stand-in for the Net library (com.drake.net): a response that could not be turned into the asked type.
package com.drake.net.exception

import okhttp3.Response

class ConvertException(
    val response: Response,
    message: String? = null,
    cause: Throwable? = null
) : NetException(response.request, message, cause)
