package com.lanrorex.lvd.bean

import androidx.databinding.BaseObservable
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * 播放记录 (observable: RecordUserItemBinding shows videoImg, seriesName and videoName).
 */
@Entity
data class VideoRecordBean(
    @Id var id: Long = 0,
    var videoId: Int = 0,
    var videoName: String = "",
    var videoContent: String? = null,
    var videoCurPos: Long = 0,
    var videoImg: String = "",
    var seriesPos: Int = 0,
    var seriesName: String = "",
    var sourceName: String? = null,
    var createTime: Int = 0
) : BaseObservable()
