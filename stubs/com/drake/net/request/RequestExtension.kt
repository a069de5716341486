// Stand-in for the Net library (com.drake.net): the converter an OkHttp request was built with.
package com.drake.net.request

import com.drake.net.NetConfig
import com.drake.net.convert.NetConverter
import okhttp3.Request

fun Request.converter(): NetConverter = tag(NetConverter::class.java) ?: NetConfig.converter
