package com.lanrorex.lvd.bean

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * 收藏
 */
@Entity
data class VideoCollectBean(
    @Id var id: Long = 0,
    var videoId: Int = 0,
    var videoName: String = "",
    var videoContent: String = "",
    var videoImg: String = "",
    var createTime: Int = 0
)
