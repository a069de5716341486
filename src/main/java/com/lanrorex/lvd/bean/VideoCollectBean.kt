package com.lanrorex.lvd.bean

import android.text.Html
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
) {
    /** The introduction as text (videoContent keeps vod_content's HTML). */
    val contentText: CharSequence
        get() = Html.fromHtml(videoContent, Html.FROM_HTML_MODE_COMPACT)
}
