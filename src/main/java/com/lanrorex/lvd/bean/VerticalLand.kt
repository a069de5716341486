package com.lanrorex.lvd.bean

/** A card of a VerLand row. */
data class VerticalLand(
    val vod_id: Int = 0,
    val vod_name: String = "",
    val vod_pic: String = ""
)
