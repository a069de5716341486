package com.lanrorex.lvd.bean

/**
 * A home banner. type 2 with an ad controller in [ad] is the ad slot HomeDataLoader appends.
 */
data class Banner(
    val type: Int = 0,
    val ad: Any? = null,
    val vod_id: Int = 0,
    val vod_name: String = "",
    val vod_pic: String = ""
)
