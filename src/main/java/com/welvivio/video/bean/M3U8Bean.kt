/*
 * Bundles a mutable url string with an index name and integer index.
 */
package com.welvivio.video.bean

data class M3U8Bean(
    var url: String = "",
    var indexName: String = "",
    var index: Int = 0
)
