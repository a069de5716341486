// Stand-in for the cloud AI face service the face tools call (POST /ai/<tool> on the photo tools' app-server address,
// multipart: the picture in the part "photo", and for the face swap the template in the part "template"): answers with
// the picture plainly transformed, one transform per tool, as a PNG; the swap puts the photo's centre onto the template's.
package backend

import com.sun.net.httpserver.HttpExchange
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

object FaceAi {

    private fun clamp(v: Double) = v.toInt().coerceIn(0, 255)

    private fun rgb(r: Double, g: Double, b: Double) = (clamp(r) shl 16) or (clamp(g) shl 8) or clamp(b)

    /** Each tool's change to one pixel (x, y) of a w×h picture, given its red, green and blue. */
    private val tools: Map<String, (Int, Int, Int, Int, Int, Int, Int) -> Int> = mapOf(
        "comic" to { _, _, _, _, r, g, b -> rgb((r / 64 * 64).toDouble(), (g / 64 * 64).toDouble(), (b / 64 * 64).toDouble()) },
        "enhance" to { _, _, _, _, r, g, b -> rgb((r - 128) * 1.5 + 128, (g - 128) * 1.5 + 128, (b - 128) * 1.5 + 128) },
        "age" to { _, _, _, _, r, g, b ->
            rgb(r * 0.393 + g * 0.769 + b * 0.189, r * 0.349 + g * 0.686 + b * 0.168, r * 0.272 + g * 0.534 + b * 0.131) },
        "sex" to { _, _, _, _, r, g, b -> rgb(b.toDouble(), g.toDouble(), r.toDouble()) },
        "style" to { _, _, _, _, r, g, b -> rgb(255.0 - r, 255.0 - g, 255.0 - b) },
        "cartoon" to { _, _, _, _, r, g, b -> if (r + g + b < 384) 0 else 0xFFFFFF },
        "repair" to { _, _, _, _, r, g, b -> rgb(r * 1.25 + 20, g * 1.25 + 20, b * 1.25 + 20) },
        "background" to { x, y, w, h, r, g, b ->
            val dx = (x - w / 2.0) / (w / 2.0)
            val dy = (y - h / 2.0) / (h / 2.0)
            if (dx * dx + dy * dy <= 1) rgb(r.toDouble(), g.toDouble(), b.toDouble()) else 0x3C8CF0 },
        "colour" to { _, _, _, _, r, g, b -> rgb(r + 40.0, g + 10.0, b - 30.0) },
        "dehaze" to { _, _, _, _, r, g, b -> rgb((r - 40) * 1.3, (g - 40) * 1.3, (b - 40) * 1.3) },
    )

    /** The face swap's change to a w×h template: its centre square (half its shorter side) shows [photo]'s, scaled. */
    private fun swap(photo: BufferedImage): (Int, Int, Int, Int, Int, Int, Int) -> Int = { x, y, w, h, r, g, b ->
        val to = minOf(w, h) / 2
        val from = minOf(photo.width, photo.height) / 2
        val dx = x - (w - to) / 2
        val dy = y - (h - to) / 2
        if (dx in 0 until to && dy in 0 until to) {
            photo.getRGB((photo.width - from) / 2 + dx * from / to, (photo.height - from) / 2 + dy * from / to)
        } else {
            rgb(r.toDouble(), g.toDouble(), b.toDouble())
        }
    }

    fun answer(exchange: HttpExchange, tool: String) {
        val request = exchange.requestBody.readBytes()
        val type = exchange.requestHeaders.getFirst("Content-Type").orEmpty()
        val (photo, template) = listOf("photo", "template")
            .map { name -> UserBackend.part(request, type, name)?.let { ImageIO.read(it.inputStream()) } }
        val change = if (tool == "swap") photo?.let(::swap) else tools[tool]
        val image = if (tool == "swap") template else photo
        val (status, body) = if (change == null || image == null) {
            400 to "{\"statusCode\":400,\"success\":false,\"message\":\"no such tool or picture\"}".toByteArray()
        } else {
            val w = image.width
            val h = image.height
            val result = BufferedImage(w, h, BufferedImage.TYPE_INT_RGB)
            for (y in 0 until h) for (x in 0 until w) {
                val c = image.getRGB(x, y)
                result.setRGB(x, y, change(x, y, w, h, (c shr 16) and 0xFF, (c shr 8) and 0xFF, c and 0xFF))
            }
            200 to ByteArrayOutputStream().also { ImageIO.write(result, "png", it) }.toByteArray()
        }
        exchange.responseHeaders.add("Content-Type", if (status == 200) "image/png" else "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }
}
