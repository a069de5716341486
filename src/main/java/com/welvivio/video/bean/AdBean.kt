package com.welvivio.video.bean

/** The ad row of a details list: [ad] is the ad controller that fills it. */
data class AdBean(val adBanner: Int = 0, val ad: Any? = null)
