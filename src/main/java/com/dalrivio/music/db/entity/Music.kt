package com.dalrivio.music.db.entity

import com.dalrivio.music.bean.MusicInfo

/**
 * A stored track: a favourite ([collect]) and/or a used one ([browsed] times), keyed by its id.
 */
class Music(
    var id: String,
    var ufid: String?,
    var name: String?,
    var duration: Int,
    var file: String?,
    var cover: String?,
    var type: String?,
    var year: String?,
    var collect: Boolean,
    var browsed: Int,
    var category: String?,
    var updateTime: Long = System.currentTimeMillis()
) {
    constructor(info: MusicInfo) : this(
        info.networkData.id, info.networkData.ufid, info.networkData.name, info.networkData.duration,
        info.networkData.file, info.networkData.cover, info.networkData.type, info.networkData.year,
        info.collect, info.browsed, info.category
    )
}
