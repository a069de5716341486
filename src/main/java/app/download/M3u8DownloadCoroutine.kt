package app.download

import m3u8.M3u8Cache
import m3u8.M3u8Playlist
import log.Logger
import com.welvivio.video.bean.SniffBean
import com.lanrorex.lvd.bean.DBDownLoadBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * M3U8 视频下载协程
 * 负责获取 M3U8 播放列表并启动分段下载
 */
class M3u8DownloadCoroutine(
    private val downBean: DBDownLoadBean,
    private val scope: CoroutineScope,
    private val taskBean: DBDownLoadBean,
    private val sniffBean: SniffBean
) {
    /**
     * 执行 M3U8 下载流程
     */
    suspend operator fun invoke() {
        // 获取 M3U8 播放列表
        val m3u8 = coroutineScope {
            M3u8FetchCoroutine(sniffBean).invoke()
        }
        
        // 获取分段总数
        downBean.totalCount = m3u8.segments.size.toLong()
        Logger.log(downBean.totalCount.toString())

        // An empty playlist counts as a failed source: the index advances and the job restarts, so
        // no segment work is started.
        if (downBean.totalCount == 0L) {
            // 没有分段，尝试下一个源
            downBean.sourceIndex = downBean.sourceIndex!! + 1
            DownLoadUtil.startJob(downBean)
        } else {
            // 开始下载
            downBean.downState = 3
            // 启动多个下载任务
            for (i in 0 until minOf(DownLoadUtil.maxSegmentCount.value, m3u8.segments.size)) {
                // Starts up to maxSegmentCount segment downloads on the same playlist, never more
                // than there are segments (finishing counts one extra step per chain, so a surplus
                // chain would end the download early), each given taskBean rather than downBean.
                DownLoadUtil.downloadNextSegment(scope, taskBean, m3u8)
            }
        }
    }

    /**
     * M3U8 播放列表获取协程
     */
    class M3u8FetchCoroutine(private val sniffBean: SniffBean) {
        suspend operator fun invoke(): M3u8Playlist {
            return M3u8Cache.parse(0, sniffBean.url)
        }
    }
}
