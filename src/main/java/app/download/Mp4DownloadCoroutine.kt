/*
 * Downloads a sniffed URL as one file into downBean's savePath. invoke sets the bean to state 3
 * and runs a blocking GET on Dispatchers.IO under a supervisor job tied to the caller's scope.
 * FileGetCoroutine builds and executes the request, then converts the response to a File.
 * Mp4RequestBlock sets the target name and attaches Mp4ProgressCallback.
 */
package app.download

import app.async.AsyncResult
import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.request.Method
import com.drake.net.request.UrlRequest
import com.drake.net.request.converter
import com.welvivio.video.bean.SniffBean
import com.lanrorex.lvd.bean.DBDownLoadBean
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.runInterruptible
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * MP4 视频下载协程
 * 负责下载通过 HTTP 直接可下载的 MP4 文件
 */
class Mp4DownloadCoroutine(
    private val downBean: DBDownLoadBean,
    private val sniffBean: SniffBean
) : suspend (CoroutineScope) -> File {
    // MP4 文件 GET 请求协程
    private class FileGetCoroutine(
        private val url: String,
        private val tag: Any?,
        private val block: (UrlRequest.() -> Unit)?
    ) {
        /**
         * This call blocks the calling thread until the response is converted, which is why invoke
         * wraps it in runInterruptible on Dispatchers.IO.
         */
        @OptIn(ExperimentalStdlibApi::class)
        operator fun invoke(scope: CoroutineScope): File {
            val builder = UrlRequest().apply {
                setUrl(url)
                this.method = Method.GET
                setTag(tag)
                block?.invoke(this)
                // The global interceptor runs after the caller's block, so it sees the final URL,
                // tag and download settings.
                NetConfig.requestInterceptor?.onRequest(this)
            }
            val request: Request = builder.buildRequest()
            val response: Response = builder.okHttpClient.newCall(request).execute()
            // Cancellation and network errors pass through unchanged. Anything else the converter
            // throws is wrapped, with the response, in a ConvertException.
            try {
                // 按请求配置的转换器将响应转换为文件
                return response.request.converter()
                    .convert<File>(typeOf<File>().javaType, response) as File
            } catch (e: CancellationException) {
                throw e
            } catch (e: NetException) {
                throw e
            } catch (e: Throwable) {
                throw ConvertException(response, "An unexpected error occurred in the converter", e)
            }
        }
    }
    
    // MP4 请求配置块
    private class Mp4RequestBlock(
        private val downBean: DBDownLoadBean
    ) : (UrlRequest) -> Unit {
        override fun invoke(builder: UrlRequest) {
            // 设置保存路径
            builder.setDownloadDir(downBean.savePath)
            // The file name is seriesPos plus .mp4, so position 3 gives 3.mp4.
            builder.setDownloadFileName("${downBean.seriesPos}.mp4")
            // 设置进度回调
            builder.addDownloadListener(Mp4ProgressCallback(downBean))
        }
    }
    
    /**
     * 执行 MP4 下载
     */
    override suspend operator fun invoke(scope: CoroutineScope): File {
        downBean.downState = 3
        val url = sniffBean.url
        // The new SupervisorJob, a child of scope's job, becomes this async's parent: cancelling
        // scope cancels the download, and its failure is not propagated to scope's job.
        val supervisor = SupervisorJob(scope.coroutineContext[Job])
        try {
            return AsyncResult(scope.async(Dispatchers.IO + supervisor) {
                // Interruptible, so cancelling the task also stops the blocking download.
                runInterruptible { FileGetCoroutine(url, null, Mp4RequestBlock(downBean))(this) }
            }).await()
        } finally {
            // Completing the supervisor lets it finish once its async child ends, so it does not
            // stay active under scope's job after a return or a failure.
            supervisor.complete()
        }
    }
}
