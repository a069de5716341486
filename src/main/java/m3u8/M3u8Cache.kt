/*
 * Fetches an m3u8 playlist, following a master list to its first variant, and splits it into
 * segments with absolute URLs and numbered local names. save() records each segment under its
 * absolute local path, then writeM3u8() writes a copy whose segment lines are those names, and the
 * path-taking parse() looks the record up.
 */
package m3u8

import com.drake.net.Get
import com.welvivio.video.bean.M3U8Bean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import java.io.File
import java.util.concurrent.ConcurrentHashMap

/**
 * m3u8 的读取与本地列表：[parse] 取远程列表并拆出分片；[writeM3u8] 写出指向本地分片文件的列表；
 * [save] 另记下每个本地分片路径对应的远程分片，代理收到该路径的请求时用 [parse] 查回。
 */
object M3u8Cache {

    /** 本地分片路径 -> 远程分片 */
    private val cached = ConcurrentHashMap<String, M3U8Bean>()

    private val uriAttr = Regex("URI=\"([^\"]+)\"")

    /** 取 [url] 的列表；主列表时取第一个子列表（[depth] 为已跟进的层数）。 */
    suspend fun parse(depth: Int, url: String): M3u8Playlist = withContext(Dispatchers.IO) {
        val text = Get<String>(url).await()
        val base = url.toHttpUrl()
        fun resolve(uri: String) = base.resolve(uri)?.toString() ?: uri
        val lines = text.lines().map { it.trim() }
        val variant = lines.indexOfFirst { it.startsWith("#EXT-X-STREAM-INF") }
        // Any #EXT-X-STREAM-INF line marks a master list, and its first URI line is followed only
        // while depth is below 2. Starting from 0, at most two nested lists are fetched, after
        // which an empty playlist holding just url is returned.
        if (variant >= 0) {
            val child = lines.drop(variant + 1).firstOrNull { it.isNotEmpty() && !it.startsWith("#") }
            return@withContext if (child != null && depth < 2) parse(depth + 1, resolve(child)) else M3u8Playlist(url)
        }
        // Names follow line order: the third URI line becomes 2.ts with index 2.
        val segments = ArrayList<M3U8Bean>()
        val kept = lines.map { line ->
            when {
                line.isEmpty() -> line
                line.startsWith("#") -> uriAttr.replace(line) { "URI=\"${resolve(it.groupValues[1])}\"" }
                else -> line.also { segments.add(M3U8Bean(resolve(it), "${segments.size}.ts", segments.size)) }
            }
        }
        M3u8Playlist(url, segments, kept)
    }

    /** 代理请求的本地分片路径对应的分片；没记录过时只有文件名。 */
    fun parse(localPath: String): M3U8Bean = cached[localPath] ?: M3U8Bean(indexName = File(localPath).name)

    /** 在 [path] 写出列表，分片行换成同目录下的本地文件名。 */
    fun writeM3u8(path: String, playlist: M3u8Playlist) {
        var index = 0
        // The nth non-comment line takes the nth segment's name, so lines and segments must come
        // from the same parse() call.
        val text = playlist.lines.joinToString("\n") { line ->
            if (line.isEmpty() || line.startsWith("#")) line else playlist.segments[index++].indexName
        }
        File(path).writeText(text + "\n")
    }

    /** 为代理播放写出本地列表 [path]，并记下各分片；写不成时返回 false。 */
    fun save(path: String, playlist: M3u8Playlist): Boolean = try {
        val dir = File(path).absoluteFile.parentFile
        playlist.segments.forEach { cached[File(dir, it.indexName).absolutePath] = it }
        writeM3u8(path, playlist)
        true
    } catch (e: Exception) {
        false
    }
}
