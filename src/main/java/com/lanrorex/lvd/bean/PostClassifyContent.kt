package com.lanrorex.lvd.bean

/** The filters of POST v1.classify/content, sent as JSON: the names of the checked chips. */
data class PostClassifyContent(
    var type: String = "",
    var area: String = "",
    var year: String = "",
    var rank: String = ""
)
