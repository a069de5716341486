/*
 * The parsed reply: the page's videos, each with an id, name, picture and remarks text.
 */
package com.lanrorex.lvd.bean

/** One page of POST v1.classify/content. */
data class ClassifyContent(val video_list: List<Video> = emptyList()) {
    data class Video(
        val vod_id: Int = 0,
        val vod_name: String = "",
        val vod_pic: String = "",
        val vod_remarks: String = ""
    )
}
