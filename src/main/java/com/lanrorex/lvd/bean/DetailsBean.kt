package com.lanrorex.lvd.bean

import android.text.Html
import com.welvivio.video.bean.PlayBean

/** GET v1.player/details. */
data class DetailsBean(
    val detail: Detail = Detail(),
    val playBean: PlayBean = PlayBean(),
    val live: Boolean = false,
    val likes: Likes = Likes()
) {
    data class Detail(
        val vod_id: Int = 0,
        val vod_name: String = "",
        val vod_pic: String = "",
        val vod_content: String = "",
        val type_id: Int = 0,
        val isShort: Boolean = false,
        val play_url_list: List<PlayUrl> = emptyList()
    ) {
        var commentCount: Int = 0

        /** The source shown on the details page. */
        var sourceName: String = ""

        /** The introduction as text (vod_content is HTML). */
        val contentText: CharSequence
            get() = Html.fromHtml(vod_content, Html.FROM_HTML_MODE_COMPACT)

        /** One play source: its label, its source code and its episodes. */
        data class PlayUrl(
            val show: String = "",
            val from: String = "",
            val urls: List<Url> = emptyList()
        ) {
            data class Url(val name: String? = null, val url: String? = null)
        }
    }

    data class Likes(val like_video: List<LikeVideo> = emptyList()) {
        data class LikeVideo(
            val vod_id: Int = 0,
            val vod_name: String = "",
            val vod_pic: String = ""
        )
    }
}
