// Stand-in for the photo tools' two servers (the template server's /appManage/app/mito/u/tagList, mito/u/queryList
// and change/u/picList, the app server's papersSpec/u/allTypeList and papersSpec/u/specList): a local HTTP server on
// 127.0.0.1 that serves the tags of a type, a tag's items paged by pageNo/pageSize, the face-swap templates of a type,
// the ID-photo spec types (for an app key, icoKey) and the specs of a type (name, width and height in pixels) paged
// the same way, from backend/photos.json (class path); each item's picture is a placeholder PNG on this server
// (/pic/<id>.png). Replies are JSON {statusCode, success, data}; a type marked "base64" in the data file has its list
// replies sent as the Base64 of that JSON, as are the spec types: that is how the pages that read them decode them.
package backend

import com.google.gson.GsonBuilder
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Base64
import javax.imageio.ImageIO

class PhotoBackend(port: Int = 0) {

    private class Tag(val id: String, val tagName: String)

    private class Type(val id: String, val name: String, val base64: Boolean, val tags: List<Tag>)

    private class IdPhotoType(val id: String, val typeName: String)

    private class IdPhotoSpec(val id: String, val typeId: String, val name: String, val width: Int, val height: Int)

    private class Item(val id: String, val typeId: String, val tagId: String?, val name: String)

    private class Photos(val types: List<Type>, val idPhotoTypes: List<IdPhotoType>, val idPhotoSpecs: List<IdPhotoSpec>, val items: List<Item>)

    private val gson = GsonBuilder().disableHtmlEscaping().create()
    private val data: Photos = PhotoBackend::class.java.getResourceAsStream("/backend/photos.json")!!
        .reader().use { gson.fromJson(it, Photos::class.java) }

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    /** The address both server settings are set to, e.g. http://127.0.0.1:43567 (no trailing slash). */
    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}"

    fun start(): PhotoBackend = apply {
        server.createContext("/", ::handle)
        server.start()
    }

    fun stop() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        if (path.startsWith("/ai/")) return FaceAi.answer(exchange, path.removePrefix("/ai/"))
        val picture = path.startsWith("/pic/")
        val (status, body) = try {
            200 to if (picture) {
                picture(path.removePrefix("/pic/").removeSuffix(".png"))
            } else {
                api(path.removePrefix("/appManage/app/"), form(exchange.requestBody.readBytes().toString(Charsets.UTF_8)))
            }
        } catch (e: Exception) {
            400 to gson.toJson(mapOf("statusCode" to 400, "success" to false, "message" to e.message)).toByteArray()
        }
        exchange.responseHeaders.add("Content-Type", if (picture && status == 200) "image/png" else "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }

    private fun form(text: String): Map<String, String> = text.split("&").filter { it.isNotEmpty() }
        .associate { it.substringBefore("=").decode() to it.substringAfter("=", "").decode() }

    private fun String.decode() = URLDecoder.decode(this, "UTF-8")

    private fun api(path: String, p: Map<String, String>): ByteArray = when (path) {
        "mito/u/tagList" -> reply(type(p).tags, false)
        "mito/u/queryList" -> type(p).let { t -> reply(page(items(t).filter { it.tagId == p["tagId"] }, p, ::entry), t.base64) }
        "change/u/picList" -> type(p).let { t -> reply(page(items(t), p, ::entry), t.base64) }
        "papersSpec/u/allTypeList" -> if (p["icoKey"].isNullOrEmpty()) throw IllegalArgumentException("no icoKey")
            else reply(data.idPhotoTypes, true)
        "papersSpec/u/specList" -> reply(page(data.idPhotoSpecs.filter { it.typeId == p["typeId"] }, p) { it }, false)
        else -> throw IllegalArgumentException("no such call: $path")
    }

    private fun type(p: Map<String, String>): Type =
        data.types.firstOrNull { it.id == p["typeId"] } ?: throw IllegalArgumentException("no such type: ${p["typeId"]}")

    private fun items(type: Type) = data.items.filter { it.typeId == type.id }

    /** An item with its name and picture. */
    private fun entry(item: Item): Any = mapOf("id" to item.id, "name" to item.name, "picPath" to "$baseUrl/pic/${item.id}.png")

    /** Page pageNo (from 1) of pageSize items, each as [entry] makes it. */
    private fun <T> page(items: List<T>, p: Map<String, String>, entry: (T) -> Any): Map<String, Any> {
        val size = p["pageSize"]?.toIntOrNull()?.takeIf { it > 0 } ?: throw IllegalArgumentException("bad pageSize")
        val page = p["pageNo"]?.toIntOrNull()?.takeIf { it > 0 } ?: throw IllegalArgumentException("bad pageNo")
        val list = items.drop((page - 1) * size).take(size).map(entry)
        return mapOf("pageNo" to page, "pageSize" to size, "total" to items.size, "dataList" to list)
    }

    private fun reply(data: Any, base64: Boolean): ByteArray {
        val json = gson.toJson(mapOf("statusCode" to 1, "success" to true, "data" to data)).toByteArray()
        return if (base64) Base64.getEncoder().encode(json) else json
    }

    /** A solid placeholder picture, its colour taken from the item id. */
    private fun picture(id: String): ByteArray {
        if (data.items.none { it.id == id }) throw IllegalArgumentException("no such picture: $id")
        val image = BufferedImage(90, 160, BufferedImage.TYPE_INT_RGB)
        val g = image.createGraphics()
        g.color = Color.getHSBColor((id.hashCode() and 0xFFFF) / 65536f, 0.5f, 0.85f)
        g.fillRect(0, 0, image.width, image.height)
        g.dispose()
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }
}

/** Runs the stand-in alone: `java -cp … backend.PhotoBackendKt [port]` prints its base URL and serves until killed. */
fun main(args: Array<String>) {
    println(PhotoBackend(args.firstOrNull()?.toInt() ?: 0).start().baseUrl)
}
