// Stand-in for the editor SDK's servers: the resource server (sorts of a type, the items of a sort,
// the items of a type: examples "flow_model_list", masks, flower texts, fonts, ...) from
// backend/flow.json, with the placeholder resource files under backend/flow/ (class path); and the
// cloud-draft server, which really stores uploaded drafts (zip + cover) per user and type, lists,
// overwrites and deletes them and serves their files back. Local HTTP server on 127.0.0.1.
package backend

import com.google.gson.GsonBuilder
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

class FlowBackend(port: Int = 0) {

    private class Item(
        val id: String, val name: String, val sort: String?, val file: String, val cover: String?,
        val duration: Float?, val updatetime: String?, val minver: Int?
    )

    private class Sort(val id: String, val name: String, val nameEn: String?, val minver: Int?)

    private class Resources(val sorts: Map<String, List<Sort>>, val items: Map<String, List<Item>>)

    private class CloudDraft(
        val ubid: String, val uuid: String, val type: String, var title: String, var duration: String,
        var updatetime: String, var file: ByteArray, var cover: ByteArray
    )

    private class Failure(val status: Int, message: String) : Exception(message)

    private val gson = GsonBuilder().disableHtmlEscaping().create()
    private val data: Resources = FlowBackend::class.java.getResourceAsStream("/backend/flow.json")!!
        .reader().use { gson.fromJson(it, Resources::class.java) }
    private val drafts = ConcurrentHashMap<String, CloudDraft>()
    private val nextId = AtomicInteger(1)
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    /** The address the SDK's base URL is set to, e.g. http://127.0.0.1:43567 (no trailing slash). */
    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}"

    fun start(): FlowBackend {
        server.createContext("/", ::handle)
        server.start()
        return this
    }

    fun stop() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        var status = 200
        var type = "application/json; charset=utf-8"
        val body: ByteArray = try {
            val path = exchange.requestURI.path.trim('/')
            when {
                path.startsWith("files/") -> {
                    type = "application/octet-stream"
                    file(path.removePrefix("files/"))
                }
                else -> gson.toJson(api(path, request(exchange))).toByteArray()
            }
        } catch (e: Failure) {
            status = e.status
            gson.toJson(mapOf("code" to status, "msg" to e.message)).toByteArray()
        }
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(status, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }

    /** The form fields (url-encoded or multipart) and the uploaded files of a request. */
    private class Request(val fields: Map<String, String>, val files: Map<String, ByteArray>)

    private fun request(exchange: HttpExchange): Request {
        val bytes = exchange.requestBody.readBytes()
        val contentType = exchange.requestHeaders.getFirst("Content-Type").orEmpty()
        val query = form(exchange.requestURI.rawQuery)
        if (!contentType.startsWith("multipart/")) return Request(query + form(String(bytes)), emptyMap())
        val boundary = ("--" + contentType.substringAfter("boundary=").trim('"')).toByteArray()
        val fields = HashMap(query)
        val files = HashMap<String, ByteArray>()
        for (part in split(bytes, boundary)) {
            val headerEnd = indexOf(part, "\r\n\r\n".toByteArray(), 0)
            if (headerEnd < 0) continue
            val headers = String(part, 0, headerEnd)
            val name = Regex("name=\"([^\"]*)\"").find(headers)?.groupValues?.get(1) ?: continue
            val content = part.copyOfRange(headerEnd + 4, part.size - 2)
            if (headers.contains("filename=")) files[name] = content else fields[name] = String(content)
        }
        return Request(fields, files)
    }

    private fun split(bytes: ByteArray, boundary: ByteArray): List<ByteArray> {
        val parts = ArrayList<ByteArray>()
        var start = indexOf(bytes, boundary, 0)
        while (start >= 0) {
            val from = start + boundary.size + 2
            val end = indexOf(bytes, boundary, from)
            if (end < 0) break
            parts.add(bytes.copyOfRange(from, end))
            start = end
        }
        return parts
    }

    private fun indexOf(bytes: ByteArray, target: ByteArray, from: Int): Int {
        outer@ for (i in from..bytes.size - target.size) {
            for (j in target.indices) if (bytes[i + j] != target[j]) continue@outer
            return i
        }
        return -1
    }

    private fun form(text: String?): Map<String, String> = text.orEmpty().split("&").filter { it.isNotEmpty() }
        .associate { it.substringBefore("=").decode() to it.substringAfter("=", "").decode() }

    private fun String.decode() = URLDecoder.decode(this, "UTF-8")

    private fun api(path: String, request: Request): Any {
        val p = request.fields
        if (p["appkey"].isNullOrEmpty()) throw Failure(400, "appkey missing")
        return when (path) {
            "resource/sort" -> ok(data.sorts[p["type"]].orEmpty().filter { fits(it.minver, p["minver"]) }
                .map { mapOf("id" to it.id, "name" to it.name, "nameEn" to (it.nameEn ?: it.name), "type" to p["type"]) })
            "resource/category" -> ok(items(p["type"]).filter { it["sort"] == p["category"] })
            "resource/data" -> ok(items(p["type"]))
            "draft/list" -> mapOf("code" to 0, "msg" to "ok", "data" to drafts.values
                .filter { it.uuid == p["uuid"] && it.type == p["type"] }.sortedByDescending { it.ubid.toInt() }.map(::draft))
            "draft/delete" -> {
                val draft = owned(p)
                drafts.remove(draft.ubid)
                mapOf("code" to 0, "msg" to "ok")
            }
            "draft/create" -> {
                val ubid = nextId.getAndIncrement().toString()
                drafts[ubid] = CloudDraft(
                    ubid, required(p, "uuid"), required(p, "type"), p["title"].orEmpty(), p["duration"].orEmpty(), now(),
                    upload(request, "file"), upload(request, "cover")
                )
                mapOf("code" to 0, "msg" to "ok", "ubid" to ubid)
            }
            "draft/update" -> {
                val draft = owned(p)
                draft.title = p["title"] ?: draft.title
                draft.duration = p["duration"] ?: draft.duration
                draft.file = upload(request, "file")
                draft.cover = upload(request, "cover")
                draft.updatetime = now()
                mapOf("code" to 0, "msg" to "ok", "ubid" to draft.ubid)
            }
            else -> throw Failure(404, "no such call: $path")
        }
    }

    private fun ok(list: List<Any>) = mapOf("code" to 0, "msg" to "ok", "dataList" to list)

    private fun fits(minver: Int?, asked: String?) = (minver ?: 0) <= (asked?.toIntOrNull() ?: Int.MAX_VALUE)

    /** The items of a type, with their file and cover addresses on this server. */
    private fun items(type: String?): List<Map<String, Any?>> = data.items[type].orEmpty().map {
        mapOf(
            "id" to it.id, "name" to it.name, "sort" to it.sort, "file" to address(it.file), "cover" to it.cover?.let(::address),
            "duration" to (it.duration ?: 0f), "updatetime" to it.updatetime.orEmpty(), "ufid" to it.id
        )
    }

    private fun address(file: String) = if (file.startsWith("asset://")) file else "$baseUrl/files/$file"

    private fun draft(d: CloudDraft) = mapOf(
        "appkey" to "", "uuid" to d.uuid, "id" to d.ubid, "ubid" to d.ubid, "title" to d.title,
        "cover" to "$baseUrl/files/cloud/${d.ubid}/cover.jpg", "file" to "$baseUrl/files/cloud/${d.ubid}/file.zip",
        "duration" to d.duration, "updatetime" to d.updatetime, "createtime" to d.updatetime
    )

    private fun owned(p: Map<String, String>): CloudDraft {
        val draft = drafts[required(p, "ubid")] ?: throw Failure(404, "no such draft")
        if (draft.uuid != p["uuid"]) throw Failure(403, "not this user's draft")
        return draft
    }

    private fun required(p: Map<String, String>, key: String) = p[key]?.takeIf { it.isNotEmpty() } ?: throw Failure(400, "$key missing")

    private fun upload(request: Request, name: String) = request.files[name] ?: throw Failure(400, "$name missing")

    private fun now() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())

    private fun file(name: String): ByteArray {
        if (name.startsWith("cloud/")) {
            val (ubid, file) = name.removePrefix("cloud/").split("/", limit = 2).let { it[0] to it.getOrElse(1) { "" } }
            val draft = drafts[ubid] ?: throw Failure(404, "no such draft")
            return when (file) {
                "file.zip" -> draft.file
                "cover.jpg" -> draft.cover
                else -> throw Failure(404, "no such file")
            }
        }
        if (name.contains("..")) throw Failure(404, "no such file")
        return FlowBackend::class.java.getResourceAsStream("/backend/flow/$name")?.use { it.readBytes() }
            ?: throw Failure(404, "no such file")
    }
}

fun main(args: Array<String>) {
    val backend = FlowBackend(args.firstOrNull()?.toInt() ?: 0).start()
    println(backend.baseUrl)
}
