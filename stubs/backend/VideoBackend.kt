// Stand-in for the video app's catalogue backend (/api.php/v1.*): a local HTTP server on 127.0.0.1 that serves
// the type list, app config, home feed, more-lists, classify filters and content, search, tips, hot list and
// details from backend/catalogue.json (class path), filtered, ranked and paged for real; posters (/pic/<id>.png)
// and HLS playlists (/media/<id>/<ep>.m3u8) come from this server too, and so do the ad module's settings
// (v1.ad/config) and the counts of its ad reports (v1.ad/upload), the novel site of NovelSite.kt (/novel/)
// and the user server (/shark/, UserBackend).
// The find page's sections: live channels, comics (pages /comic/<id>/<n>.png), games (pages /game/<id>.html),
// covers (/cover/<n>.png); the weekly schedule: the days and each day's videos, paged.
package backend

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import javax.imageio.ImageIO

class VideoBackend(port: Int = 0) {

    private class Type(val type_id: Int, val type_name: String)

    private class Video(
        val vod_id: Int, val vod_name: String, val type_id: Int, val type_name: String, val vod_area: String,
        val vod_year: String, val vod_score: String, val vod_hits: Int, val vod_remarks: String, val episodes: Int,
        val vod_blurb: String, val vod_content: String
    )

    private class Catalogue(
        val types: List<Type>, val areas: List<String>, val years: List<String>, val app: JsonObject,
        val adsdk: JsonObject, val videos: List<Video>, val novels: List<Novel>, val lives: List<Live>, val comics: List<Comic>,
        val games: List<Game>, val schedule: List<Day>
    )

    class Failure(val status: Int, message: String) : Exception(message)

    private class Live(val id: Int, val name: String, val url: String)

    private class Comic(val id: Int, val name: String, val pages: Int)

    private class Game(val id: Int, val name: String, val intro: String)

    /** A weekday of the schedule (id 1 = Monday) and the videos shown on it. */
    private class Day(val id: Int, val name: String, val vod_ids: List<Int>)

    private val gson = GsonBuilder().disableHtmlEscaping().create()
    private val data: Catalogue = VideoBackend::class.java.getResourceAsStream("/backend/catalogue.json")!!
        .reader().use { gson.fromJson(it, Catalogue::class.java) }
    /** Reports of shown (action 1) and clicked (action 2) ads, counted by type and action. */
    private val adReports = ConcurrentHashMap<String, Int>()
    private val novelSite = NovelSite(data.novels)
    val users = UserBackend { baseUrl }
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    /** The address the app's base URL is set to, e.g. http://127.0.0.1:43567 (no trailing slash). */
    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}"

    fun start(): VideoBackend {
        server.createContext("/", ::handle)
        server.start()
        return this
    }

    fun stop() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        var status = 200
        var type = "application/json; charset=utf-8"
        val body: ByteArray = try {
            val bytes = exchange.requestBody.readBytes()
            val params = params(exchange, bytes)
            val path = exchange.requestURI.path
            when {
                path.startsWith("/shark/upload/") -> users.file(path).also { type = "image/png" }
                path.startsWith("/shark/") -> gson.toJson(users.api(exchange.requestMethod, params, bytes,
                    exchange.requestHeaders.getFirst("Content-Type").orEmpty())).toByteArray()
                path.startsWith("/pic/") -> {
                    type = "image/png"
                    poster(video(path.removePrefix("/pic/").removeSuffix(".png")).vod_id)
                }
                path.startsWith("/comic/") -> {
                    type = "image/png"
                    comicPage(path.removePrefix("/comic/").removeSuffix(".png").split("/"))
                }
                path.startsWith("/game/") -> {
                    type = "text/html; charset=utf-8"
                    val game = data.games.find { "${it.id}.html" == path.removePrefix("/game/") } ?: throw Failure(404, "no such game")
                    "<html><body><h1>${game.name}</h1><p>${game.intro}</p></body></html>".toByteArray()
                }
                path.startsWith("/cover/") -> {
                    type = "image/png"
                    poster(path.removePrefix("/cover/").removeSuffix(".png").toInt())
                }
                path.startsWith("/novel/cover/") -> {
                    type = "image/png"
                    poster(novelSite.coverId(path.removePrefix("/novel/cover/")) ?: throw Failure(404, "no such cover"))
                }
                path.startsWith("/novel/") -> {
                    type = "text/html; charset=gbk"
                    novelSite.page(path.removePrefix("/novel/"), exchange.requestURI.rawQuery) ?: throw Failure(404, "no such page")
                }
                path.startsWith("/media/") -> media(path.removePrefix("/media/").split("/"), params["from"]).also {
                    type = if (path.endsWith(".m3u8")) "application/vnd.apple.mpegurl" else "video/mp2t"
                }
                else -> gson.toJson(api(path.removePrefix("/api.php/"), params)).toByteArray()
            }
        } catch (e: Exception) {
            status = (e as? Failure)?.status ?: 400
            gson.toJson(mapOf("code" to status, "msg" to e.message)).toByteArray()
        }
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(status, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }

    /** Query parameters and the body's fields (form-encoded or a JSON object), body winning; a multipart body is left to its reader. */
    private fun params(exchange: HttpExchange, body: ByteArray): Map<String, String> {
        val params = form(exchange.requestURI.rawQuery).toMutableMap()
        val text = body.toString(Charsets.UTF_8)
        if (text.isBlank() || exchange.requestHeaders.getFirst("Content-Type").orEmpty().startsWith("multipart")) return params
        if (exchange.requestHeaders.getFirst("Content-Type").orEmpty().contains("json")) {
            gson.fromJson(text, JsonObject::class.java).entrySet().forEach { (key, value) ->
                if (value.isJsonPrimitive) params[key] = value.asString
            }
        } else {
            params += form(text)
        }
        return params
    }

    private fun form(text: String?): Map<String, String> = text.orEmpty().split("&").filter { it.isNotEmpty() }
        .associate { it.substringBefore("=").decode() to it.substringAfter("=", "").decode() }

    private fun String.decode() = URLDecoder.decode(this, "UTF-8")

    private fun api(path: String, p: Map<String, String>): Any = when (path) {
        "v1.home/types" -> mapOf("types" to data.types)
        "v1.app/config" -> data.app
        "v1.ad/config" -> mapOf("data" to data.adsdk)
        "v1.ad/upload" -> mapOf("count" to adReports.merge("${p["type"]}/${p["action"]}", 1, Int::plus))
        "v1.home/data" -> home(type(p["type_id"]))
        "v1.home/morevod" -> type(p["type_id"]).let { type ->
            val list = ofType(type).sortedWith(if (p["hotvod"] == "1") byHits else newest)
            mapOf("type_name" to type.type_name, "morevodList" to page(list, p["page"]))
        }
        "v1.classify/types" -> classifyTypes(p["type_id"]?.toIntOrNull() ?: 0)
        "v1.classify/content" -> mapOf("video_list" to page(classify(p), p["page"]))
        "v1.search/hot" -> mapOf("commend_data" to data.videos.sortedWith(byHits).take(10).map(::card))
        "v1.search/data" -> {
            val text = p["text"].orEmpty()
            val found = if (text.isEmpty()) emptyList() else ofType(type(p["type_id"])).filter { it.vod_name.contains(text, true) }
            mapOf("search_data" to page(found.sortedWith(byHits), p["page"]))
        }
        "v1.search/tips" -> {
            val text = p["text"].orEmpty()
            val names = if (text.isEmpty()) emptyList() else data.videos.filter { it.vod_name.contains(text, true) }
            mapOf("tips" to names.sortedWith(byHits).take(10).map { mapOf("name" to it.vod_name) })
        }
        "v1.player/details" -> details(video(p["vod_id"]))
        "v1.find/live" -> mapOf("live_list" to data.lives.map { mapOf("id" to it.id, "name" to it.name, "pic" to "$baseUrl/cover/${it.id}.png", "url" to baseUrl + it.url) })
        "v1.find/comic" -> mapOf("comic_list" to data.comics.map { mapOf("id" to it.id, "name" to it.name, "pic" to "$baseUrl/comic/${it.id}/1.png") })
        "v1.find/comic_pages" -> data.comics.find { it.id.toString() == p["comic_id"] }?.let { comic ->
            mapOf("pages" to (1..comic.pages).map { "$baseUrl/comic/${comic.id}/$it.png" })
        } ?: throw Failure(404, "no such comic: ${p["comic_id"]}")
        "v1.find/game" -> mapOf("game_list" to data.games.map { mapOf("id" to it.id, "name" to it.name, "intro" to it.intro, "pic" to "$baseUrl/cover/${it.id + 100}.png", "url" to "$baseUrl/game/${it.id}.html") })
        "v1.home/scheduling" -> mapOf("topic_list" to data.schedule.map { mapOf("id" to it.id, "name" to it.name) })
        "v1.home/topic" -> data.schedule.find { it.id.toString() == p["topic_id"] }?.let { day ->
            mapOf("video_list" to page(day.vod_ids.map { video(it.toString()) }, p["page"]))
        } ?: throw Failure(404, "no such topic: ${p["topic_id"]}")
        else -> throw Failure(404, "no such path: $path")
    }

    private val byHits = compareByDescending<Video> { it.vod_hits }
    private val newest = compareByDescending<Video> { it.vod_year }.thenByDescending { it.vod_id }
    private val byScore = compareByDescending<Video> { it.vod_score.toFloat() }

    /** Type 0 ("推荐") stands for all videos. */
    private fun type(id: String?): Type {
        val typeId = id?.takeIf { it.isNotEmpty() }?.toInt() ?: 0
        return data.types.find { it.type_id == typeId } ?: throw Failure(404, "no such type: $typeId")
    }

    private fun ofType(type: Type) = data.videos.filter { type.type_id == 0 || it.type_id == type.type_id }

    private fun video(id: String?): Video =
        data.videos.find { it.vod_id.toString() == id } ?: throw Failure(404, "no such video: $id")

    private fun page(list: List<Video>, page: String?): List<Map<String, Any>> {
        val index = (page?.toIntOrNull() ?: 1).coerceAtLeast(1)
        return list.drop((index - 1) * PAGE_SIZE).take(PAGE_SIZE).map(::card)
    }

    /** Every field of a video, with its poster on this server. */
    private fun card(v: Video): Map<String, Any> = linkedMapOf(
        "vod_id" to v.vod_id, "vod_name" to v.vod_name, "vod_pic" to "$baseUrl/pic/${v.vod_id}.png",
        "vod_remarks" to v.vod_remarks, "vod_score" to v.vod_score, "vod_blurb" to v.vod_blurb,
        "vod_content" to v.vod_content, "vod_area" to v.vod_area, "vod_year" to v.vod_year,
        "vod_hits" to v.vod_hits, "type_id" to v.type_id, "type_name" to v.type_name
    )

    private fun row(typeId: Int, title: String, kind: String, videos: List<Video>, area: String = "") = mapOf(
        "type_id" to typeId, "type_name" to title, "class_name" to kind, "area_name" to area,
        "vertical_lands" to videos.take(ROW_SIZE).map(::card)
    )

    /** Banners: the type's top videos by hits. Rows: one per type for 推荐; else hot, newest, then one per area. */
    private fun home(type: Type): Map<String, Any> {
        val videos = ofType(type)
        val banners = videos.sortedWith(byHits).take(BANNERS).map { card(it) + ("type" to 1) }
        val rows = if (type.type_id == 0) {
            data.types.filter { it.type_id != 0 }.map { t ->
                row(t.type_id, t.type_name, "推荐", ofType(t).sortedWith(byHits))
            }
        } else {
            listOf(
                row(type.type_id, "热播${type.type_name}", "热播", videos.sortedWith(byHits)),
                row(type.type_id, "最新${type.type_name}", "最新", videos.sortedWith(newest))
            ) + data.areas.map { area -> area to videos.filter { it.vod_area == area } }
                .filter { it.second.isNotEmpty() }
                .map { (area, list) -> row(type.type_id, "$area${type.type_name}", "地区", list.sortedWith(byHits), area) }
        }
        return mapOf("banners" to banners, "verLandList" to rows)
    }

    /** The filter chips, each list headed by 全部; the type asked for (or 全部) and the other 全部 come checked. */
    private fun classifyTypes(typeId: Int): Map<String, Any> {
        fun chips(names: List<String>, checked: String = ALL) =
            (listOf(ALL) + names).map { mapOf("type_name" to it, "checked" to (it == checked)) }
        val types = data.types.filter { it.type_id != 0 }
        return mapOf(
            "type_list" to chips(types.map { it.type_name }, types.find { it.type_id == typeId }?.type_name ?: ALL),
            "area_list" to chips(data.areas),
            "year_list" to chips(data.years.sortedDescending())
        )
    }

    /** Filters by the chosen type/area/year names (empty or 全部 = any) and ranks: 最热 by hits, 评分 by score, else 最新. */
    private fun classify(p: Map<String, String>): List<Video> {
        fun matches(key: String, value: String) = p[key].let { it.isNullOrEmpty() || it == ALL || it == value }
        val order = when (p["rank"]) {
            "最热" -> byHits
            "评分" -> byScore
            else -> newest
        }
        return data.videos.filter {
            matches("type", it.type_name) && matches("area", it.vod_area) && matches("year", it.vod_year)
        }.sortedWith(order)
    }

    private fun details(v: Video): Map<String, Any> {
        val sources = listOf("线路一" to "line1", "线路二" to "line2").map { (show, from) ->
            mapOf("show" to show, "from" to from, "urls" to (1..v.episodes).map { ep ->
                val name = if (v.episodes == 1) "正片" else "第${ep}集"
                mapOf("name" to name, "url" to encodeUrl("from=$from&url=" + encodeUrl("$baseUrl/media/${v.vod_id}/$ep.m3u8?from=$from", playUrlKey), urlKey))
            })
        }
        val likes = data.videos.filter { it.type_id == v.type_id && it.vod_id != v.vod_id }.sortedWith(byHits)
        return mapOf(
            "detail" to card(v) + mapOf("isShort" to false, "play_url_list" to sources),
            "live" to false,
            "likes" to mapOf("like_video" to likes.take(ROW_SIZE).map(::card))
        )
    }

    /**
     * The play-URL encoding the app's `utils.decodeUrl` reverses: the UTF-8 bytes XORed with [key]'s
     * bytes in turn, as URL-safe Base64 without padding. The keys are the app's settings
     * (`lvd.urlKey`, `lvd.playUrlKey`, same defaults as its `config.AppConfig`).
     */
    private fun encodeUrl(text: String, key: String): String {
        val keyBytes = key.toByteArray()
        val bytes = text.toByteArray().mapIndexed { i, b -> (b.toInt() xor keyBytes[i % keyBytes.size].toInt()).toByte() }
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes.toByteArray())
    }

    private val urlKey get() = System.getProperty("lvd.urlKey") ?: "lvd-url"
    private val playUrlKey get() = System.getProperty("lvd.playUrlKey") ?: "lvd-play"

    /** A solid poster, its colour taken from the video (or book) id. */
    private fun poster(id: Int): ByteArray {
        val image = BufferedImage(120, 160, BufferedImage.TYPE_INT_RGB)
        val g = image.createGraphics()
        g.color = Color.getHSBColor(id * 0.137f % 1f, 0.5f, 0.85f)
        g.fillRect(0, 0, image.width, image.height)
        g.dispose()
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    /** <id>/<n>.png: page n (from 1) of a comic, a solid picture. */
    private fun comicPage(parts: List<String>): ByteArray {
        val comic = data.comics.find { it.id.toString() == parts[0] }
        val n = parts.getOrNull(1)?.toIntOrNull()
        if (comic == null || n == null || n !in 1..comic.pages) throw Failure(404, "no such page")
        return poster(comic.id * 10 + n)
    }

    /** <id>/<ep>.m3u8: a two-segment VOD playlist (segments keep its ?from=); <id>/<ep>/<n>.ts: a segment with a PAT, a PMT naming one ID3 stream, then null packets. */
    private fun media(parts: List<String>, from: String?): ByteArray {
        val v = video(parts[0])
        val ep = parts.getOrNull(1)?.substringBefore(".")?.toIntOrNull()
        if (ep == null || ep !in 1..v.episodes) throw Failure(404, "no such episode: ${parts.getOrNull(1)}")
        if (parts.size == 2) {
            val segments = (0 until SEGMENTS).joinToString("") { "#EXTINF:10.0,\n$baseUrl/media/${v.vod_id}/$ep/$it.ts${from?.let { "?from=$it" }.orEmpty()}\n" }
            return ("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n#EXT-X-MEDIA-SEQUENCE:0\n" +
                segments + "#EXT-X-ENDLIST\n").toByteArray()
        }
        val n = parts.getOrNull(2)?.removeSuffix(".ts")?.toIntOrNull()
        if (parts.size != 3 || n == null || n !in 0 until SEGMENTS) throw Failure(404, "no such segment")
        val header = byteArrayOf(0x47, 0x1F, 0xFF.toByte(), 0x10)
        val nulls = ByteArray(188 * 14) { header.getOrElse(it % 188) { 0xFF.toByte() } }
        return tsSection(0, byteArrayOf(0x00, 0x00, 0x01, 0x00, 0x01, 0xF0.toByte(), 0x00)) + // PAT: programme 1 -> PMT on PID 0x1000
            tsSection(0x1000, byteArrayOf(0x02, 0x00, 0x01, 0xE1.toByte(), 0x00, 0xF0.toByte(), 0x00, 0x15, 0xE1.toByte(), 0x00, 0xF0.toByte(), 0x00)) + // PMT: one ID3 stream on PID 0x100
            nulls
    }

    /** One TS packet carrying a PSI section ([tableId] first in [body]) with its MPEG-2 CRC, padded with 0xFF. */
    private fun tsSection(pid: Int, body: ByteArray): ByteArray {
        val length = body.size + 6 // after the length field: id, version, section numbers, the rest of body, CRC
        val section = byteArrayOf(body[0], (0xB0 or (length shr 8)).toByte(), length.toByte()) +
            body.copyOfRange(1, 3) + byteArrayOf(0xC1.toByte(), 0x00, 0x00) + body.copyOfRange(3, body.size)
        val crc = crc32(section)
        val packet = byteArrayOf(0x47, (0x40 or (pid shr 8)).toByte(), pid.toByte(), 0x10, 0x00) + section +
            byteArrayOf((crc shr 24).toByte(), (crc shr 16).toByte(), (crc shr 8).toByte(), crc.toByte())
        return packet + ByteArray(188 - packet.size) { 0xFF.toByte() }
    }

    private fun crc32(data: ByteArray): Int {
        var crc = -1
        for (b in data) {
            crc = crc xor (b.toInt() and 0xFF shl 24)
            repeat(8) { crc = if (crc < 0) (crc shl 1) xor 0x04C11DB7 else crc shl 1 }
        }
        return crc
    }

    companion object {
        const val PAGE_SIZE = 12
        private const val ROW_SIZE = 6
        private const val BANNERS = 5
        private const val SEGMENTS = 2
        private const val ALL = "全部"
    }
}

/** Runs the stand-in alone: `java -cp … backend.VideoBackendKt [port]` prints its base URL and serves until killed. */
fun main(args: Array<String>) {
    println(VideoBackend(args.firstOrNull()?.toInt() ?: 0).start().baseUrl)
}
