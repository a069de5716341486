/*
 * Downloads one m3u8 segment as a suspend function of a scope, using a Net Get to write into
 * savePath's folder under its file name, and returns the awaited file.
 */
package segment

import com.drake.net.Get
import kotlinx.coroutines.CoroutineScope
import java.io.File

/** 下载一个 m3u8 分片 [url] 到 [savePath]。 */
class M3u8SegmentTask(private val savePath: String, private val url: String) : suspend (CoroutineScope) -> File {
    override suspend fun invoke(scope: CoroutineScope): File {
        val file = File(savePath)
        return scope.Get<File>(url) {
            setDownloadDir(file.absoluteFile.parentFile!!)
            setDownloadFileName(file.name)
        }.await()
    }
}
