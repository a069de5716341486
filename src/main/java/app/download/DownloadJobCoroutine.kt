/*
 * Runs one download task: it picks an m3u8 or whole-file download from the URL, and turns any
 * failure other than cancellation into a failed state that is saved, posted and reported as
 * finished.
 */
package app.download

import app.collect.CollectRepository
import com.lanrorex.lvd.bean.DBDownLoadBean
import com.welvivio.video.bean.SniffBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlin.coroutines.cancellation.CancellationException

/**
 * 一个下载任务的协程：取第 sourceIndex 条线路的地址，m3u8 按分片下载，其余整个文件下载。
 * 线路用完，或取不到列表时，任务记为失败（7）并让出位置给下一个。
 */
class DownloadJobCoroutine(private val bean: DBDownLoadBean) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null sourceIndex means 0; an index past the end of the list gives no URL, so the task
        // fails.
        val url = bean.dbSourceList.getOrNull(bean.sourceIndex ?: 0)?.seriesUrl
        try {
            if (url.isNullOrEmpty()) throw IllegalStateException("没有可用线路")
            bean.currentCount = 0
            // coroutineScope waits for every child the download starts and rethrows their failures
            // here, where the catch below can record them.
            coroutineScope {
                val sniffBean = SniffBean(url, isM3u8 = url.contains(".m3u8"))
                if (sniffBean.isM3u8) {
                    DownLoadUtil.startM3u8Download(this, bean, sniffBean)
                } else {
                    DownLoadUtil.startMp4Download(this, bean, sniffBean)
                }
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that a stopped task is not recorded as failed.
            throw e
        } catch (e: Exception) {
            bean.downState = 7
            CollectRepository.updateDown(bean)
            DownLoadUtil.postProgress(bean)
            DownLoadUtil.onTaskFinished(bean)
        }
    }
}
