package segment

import com.drake.net.NetConfig
import com.drake.net.request.UrlRequest
import com.drake.net.request.converter
import kotlinx.coroutines.CoroutineScope
import java.io.File

/** 下载一个 m3u8 分片 [url] 到 [savePath]。 */
class M3u8SegmentTask(private val savePath: String, private val url: String) : suspend (CoroutineScope) -> File {
    override suspend fun invoke(scope: CoroutineScope): File {
        val file = File(savePath)
        val request = UrlRequest().apply {
            setUrl(url)
            setDownloadDir(file.absoluteFile.parentFile!!)
            setDownloadFileName(file.name)
        }
        NetConfig.requestInterceptor?.onRequest(request)
        val response = request.okHttpClient.newCall(request.buildRequest()).execute()
        return response.request.converter().convert(File::class.java, response)
    }
}
