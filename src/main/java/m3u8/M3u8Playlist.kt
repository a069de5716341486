package m3u8

import com.welvivio.video.bean.M3U8Bean

/**
 * 一个媒体播放列表：[url] 为实际取到的地址（主列表时为其第一个子列表），[segments] 为各分片
 * （绝对地址、本地文件名、序号），[lines] 为原文各行（写本地列表时分片行换成本地文件名）。
 */
class M3u8Playlist(
    var url: String = "",
    val segments: MutableList<M3U8Bean> = ArrayList(),
    val lines: List<String> = emptyList(),
)
