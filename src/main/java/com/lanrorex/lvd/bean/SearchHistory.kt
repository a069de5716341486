/*
 * A stored search term with its time and an integer type.
 */
package com.lanrorex.lvd.bean

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class SearchHistory(
    @Id var id: Long = 0,
    var history: String? = null,
    var time: Long = 0,
    var type: Int = 0
)
