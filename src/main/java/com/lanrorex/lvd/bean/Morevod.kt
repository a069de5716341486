package com.lanrorex.lvd.bean

/** One video of a "more" list. */
data class Morevod(
    val vod_id: Int = 0,
    val vod_name: String = "",
    val vod_pic: String = "",
    val vod_remarks: String = ""
)
