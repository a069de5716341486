// Stand-in for the lannovo editing SDK's entry (com.lannovo.api, closed outside code): each editing entry applies a
// plain, visible change to the picture (cut-out, beauty, eraser, sky, filter, text; edit returns it as it was) and
// saves the result as a PNG in the pictures folder, giving back its path.
package com.lannovo.api

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Environment
import java.io.File

class UIConfiguration

class ExportConfiguration

object SdkEntry {
    private val service = SdkService()

    @JvmStatic
    fun getSdkService(): SdkService = service
}

class SdkService {
    var uiConfiguration: UIConfiguration? = null
    var exportConfiguration: ExportConfiguration? = null

    fun initConfiguration(ui: UIConfiguration, export: ExportConfiguration) {
        uiConfiguration = ui
        exportConfiguration = export
    }

    /** The picture on a transparent background outside its centre ellipse. */
    fun cutout(context: Context, path: String): String = change(path) { x, y, w, h, c ->
        val dx = (x - w / 2.0) / (w / 2.0)
        val dy = (y - h / 2.0) / (h / 2.0)
        if (dx * dx + dy * dy <= 1) c else Color.TRANSPARENT
    }

    /** Brightened by a quarter. */
    fun beauty(context: Context, path: String): String = change(path) { _, _, _, _, c ->
        Color.argb(Color.alpha(c), brighter(Color.red(c)), brighter(Color.green(c)), brighter(Color.blue(c)))
    }

    /** The centre third wiped to the mean colour of the picture's border. */
    fun eraser(context: Context, path: String): String {
        val source = load(path)
        val border = IntArray(source.width).also { source.getPixels(it, 0, source.width, 0, 0, source.width, 1) }
        val fill = Color.rgb(border.map { Color.red(it) }.average().toInt(),
            border.map { Color.green(it) }.average().toInt(), border.map { Color.blue(it) }.average().toInt())
        return change(path) { x, y, w, h, c -> if (x in w / 3 until w * 2 / 3 && y in h / 3 until h * 2 / 3) fill else c }
    }

    /** The top third turned sky blue. */
    fun sky(context: Context, path: String): String =
        change(path) { _, y, _, h, c -> if (y < h / 3) Color.rgb(120, 180, 240) else c }

    /** Sepia. */
    fun filter(context: Context, path: String): String = change(path) { _, _, _, _, c ->
        val r = Color.red(c); val g = Color.green(c); val b = Color.blue(c)
        Color.argb(Color.alpha(c), clamp(r * 0.393 + g * 0.769 + b * 0.189),
            clamp(r * 0.349 + g * 0.686 + b * 0.168), clamp(r * 0.272 + g * 0.534 + b * 0.131))
    }

    /** A white caption band along the bottom eighth. */
    fun text(context: Context, path: String): String =
        change(path) { _, y, _, h, c -> if (y >= h - h / 8) Color.WHITE else c }

    /** The picture as it was, saved. */
    fun edit(context: Context, path: String): String = change(path) { _, _, _, _, c -> c }

    private fun brighter(v: Int) = clamp(v * 1.25 + 20)

    private fun clamp(v: Double) = v.toInt().coerceIn(0, 255)

    private fun load(path: String): Bitmap =
        File(path).inputStream().use { BitmapFactory.decodeStream(it) } ?: throw IllegalArgumentException("not a picture: $path")

    private fun change(path: String, pixel: (x: Int, y: Int, w: Int, h: Int, colour: Int) -> Int): String {
        val source = load(path)
        val w = source.width
        val h = source.height
        val pixels = IntArray(w * h)
        source.getPixels(pixels, 0, w, 0, 0, w, h)
        for (y in 0 until h) for (x in 0 until w) pixels[y * w + x] = pixel(x, y, w, h, pixels[y * w + x])
        val result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        result.setPixels(pixels, 0, w, 0, 0, w, h)
        return save(result)
    }

    companion object {
        /** Saves [bitmap] as a PNG in the pictures folder and returns its path. */
        @JvmStatic
        fun save(bitmap: Bitmap): String {
            val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "kapic")
            dir.mkdirs()
            val file = File(dir, "kapic_${System.currentTimeMillis()}_${System.nanoTime() % 1000}.png")
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            return file.path
        }
    }
}
