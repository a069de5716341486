// Stand-in for the Net library (com.drake.net): the converter for the response of an OkHttp request (no request
// sets its own, so it is always the default one).
package com.drake.net.request

import com.drake.net.convert.NetConverter
import okhttp3.Request

fun Request.converter(): NetConverter = NetConverter
