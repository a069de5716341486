package com.welvivio.video.bean

/** 解析出的播放地址：[url]，播放器类型 [type]（"1"、"2"，其余为默认），是否 m3u8。 */
data class SniffBean(
    var url: String = "",
    var type: String = "",
    var isM3u8: Boolean = false,
)
