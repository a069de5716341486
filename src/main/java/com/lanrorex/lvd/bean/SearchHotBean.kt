/*
 * Each CommendData carries only a video name for the hot list.
 */
package com.lanrorex.lvd.bean

/** GET v1.search/hot. */
data class SearchHotBean(val commend_data: List<CommendData> = emptyList()) {
    data class CommendData(val vod_name: String = "")
}
