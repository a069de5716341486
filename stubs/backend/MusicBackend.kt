// Stand-in for the music SDK's server: the music sorts (filtered by the app's minVer), all tracks of
// a sort, and a sort's tracks page by page (10 a page, with the last page number), from
// backend/music.json; the tracks' audio files (short tones under backend/music/, class path) are
// served under /files/. Local HTTP server on 127.0.0.1.
package backend

import com.google.gson.GsonBuilder
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder

class MusicBackend(port: Int = 0) {

    private class Sort(val id: String, val name: String, val minver: Int)

    private class Track(
        val id: String, val ufid: String, val name: String, val duration: Int, val file: String,
        val cover: String, val type: String, val year: String
    )

    private class Library(val sorts: List<Sort>, val tracks: Map<String, List<Track>>)

    private val gson = GsonBuilder().disableHtmlEscaping().create()
    private val data: Library = MusicBackend::class.java.getResourceAsStream("/backend/music.json")!!
        .reader().use { gson.fromJson(it, Library::class.java) }
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    /** The address the SDK's base URL is set to, e.g. http://127.0.0.1:43567 (no trailing slash). */
    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}"

    fun start(): MusicBackend {
        server.createContext("/", ::handle)
        server.start()
        return this
    }

    fun stop() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trim('/')
        var status = 200
        var type = "application/json; charset=utf-8"
        val body: ByteArray = when {
            path.startsWith("files/") -> {
                type = "audio/wav"
                MusicBackend::class.java.getResourceAsStream("/backend/music/${path.removePrefix("files/")}")
                    ?.use { it.readBytes() } ?: ByteArray(0).also { status = 404 }
            }
            path == "music/sort" -> gson.toJson(sorts(form(exchange))).toByteArray()
            path == "music/data" -> gson.toJson(tracks(form(exchange))).toByteArray()
            else -> ByteArray(0).also { status = 404 }
        }
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(status, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }

    private fun form(exchange: HttpExchange): Map<String, String> =
        (String(exchange.requestBody.readBytes()) + "&" + exchange.requestURI.rawQuery.orEmpty()).split("&")
            .filter { it.contains('=') }
            .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }

    /** The sorts the app's version may show: those whose minver is at most the asked minVer. */
    private fun sorts(fields: Map<String, String>): Map<String, Any> {
        val minVer = fields["minVer"]?.toIntOrNull() ?: 0
        return mapOf("code" to 0, "msg" to "ok", "sorts" to data.sorts.filter { it.minver <= minVer }.map {
            mapOf("id" to it.id, "name" to it.name)
        })
    }

    /** All tracks of a sort, or (with page) one page of them and the last page number. */
    private fun tracks(fields: Map<String, String>): Map<String, Any?> {
        val tracks = data.tracks[fields["category"]]
            ?: return mapOf("code" to 1, "msg" to "no such sort: ${fields["category"]}")
        val list = tracks.map { it.copyWithAddress() }
        val page = fields["page"]?.toIntOrNull() ?: return mapOf("code" to 0, "msg" to "ok", "dataList" to list)
        val size = fields["pageSize"]?.toIntOrNull() ?: PAGE_SIZE
        val lastPage = maxOf(1, (list.size + size - 1) / size)
        val pageList = list.drop((page - 1) * size).take(size)
        return mapOf("code" to 0, "msg" to "ok", "pageData" to mapOf("dataList" to pageList, "lastPage" to lastPage))
    }

    private fun Track.copyWithAddress() = Track(id, ufid, name, duration, "$baseUrl/files/$file", cover, type, year)

    companion object {
        const val PAGE_SIZE = 10
    }
}
