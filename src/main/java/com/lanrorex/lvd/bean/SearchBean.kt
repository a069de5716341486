/*
 * Wraps the list of search results. Each SearchData holds one video's id, name, picture, type name
 * and blurb.
 */
package com.lanrorex.lvd.bean

/** Search results. */
class SearchBean(val search_data: List<SearchData> = emptyList()) {
    data class SearchData(
        val vod_id: Int = 0,
        val vod_name: String = "",
        val vod_pic: String = "",
        val type_name: String = "",
        val vod_blurb: String = ""
    )
}
