package com.lanrorex.lvd.bean

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * 搜索历史 (tag 0 = video search)
 */
@Entity
data class SearchHistoryBean(
    @Id var id: Long = 0,
    var name: String? = null,
    var createTime: Long = 0,
    var tag: Int = 0
)
