package com.lanrorex.lvd.bean

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * 小说搜索结果
 */
@Entity
data class SearchRuleData(
    @Id var id: Long = 0,
    var title: String? = null,
    var img: String? = null,
    var author: String? = null,
    var intro: String? = null,
    var detailsUrl: String? = null,
    var sourceName: String? = null,
    var chapterPos: Int = 0,
    var isLocal: Boolean = false,
    var pagePos: Int = 0,
    var time: Long = 0,
    var type: Int = 0
)
