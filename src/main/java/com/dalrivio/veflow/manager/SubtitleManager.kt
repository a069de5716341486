/*
 * Parses a subtitle template's config.json into a SubtitleConfig. parsingConfig finds the folder
 * holding the file, reads it, and passes the text array to readText and the background object to
 * readBackground. Absent fields take org.json's defaults (empty string, 0, NaN for optDouble with
 * no fallback), and the center takes 0.5. No folder, an unread file or malformed top-level JSON
 * gives null rather than an exception.
 */
package com.dalrivio.veflow.manager

import android.graphics.RectF
import com.dalrivio.veflow.bean.NetworkData
import com.dalrivio.veflow.bean.Sort
import com.dalrivio.veflow.bean.data.AnimInfo
import com.dalrivio.veflow.bean.info.SubBackground
import com.dalrivio.veflow.bean.info.SubFrameArray
import com.dalrivio.veflow.utils.FlowPathUtils
import com.vecore.base.lib.utils.FileUtils
import com.vecore.models.caption.CaptionItem
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.File

/**
 * Reads a subtitle template's config.json: its box (in a 640x360 design space), its text labels
 * with their places and animations, and its background frames.
 */
object SubtitleManager {

    class TextAnim(val animType: String, val animInfo: AnimInfo?)

    /**
     * showRect_2 is the box read from the item's showRect, or null when the item has none.
     */
    class TextItem(val label: CaptionItem, val showRect_2: RectF?, val anims: List<TextAnim>?)

    class SubtitleConfig(
        val name: String,
        val localPath: String,
        val width: Int,
        val height: Int,
        val centerX: Float,
        val centerY: Float,
        val text: List<TextItem>?,
        val background: SubBackground?
    )

    fun parsingConfig(path: String): SubtitleConfig? {
        /**
         * parent is the folder that holds config.json; anim paths are resolved against it too.
         */
        val parent = FlowPathUtils.getConfigParentPath(path, "config.json") ?: return null
        val content = FileUtils.readTxtFile(File(parent, "config.json").absolutePath) ?: return null
        return try {
            val json = JSONObject(content)
            SubtitleConfig(
                json.optString("name"),
                parent,
                json.optInt("width"),
                json.optInt("height"),
                json.optDouble("centerX", 0.5).toFloat(),
                json.optDouble("centerY", 0.5).toFloat(),
                json.optJSONArray("text")?.let { readText(it, parent) },
                json.optJSONObject("background")?.let { readBackground(it) }
            )
        } catch (e: JSONException) {
            null
        }
    }

    private fun readText(array: JSONArray, parent: String): List<TextItem> =
        (0 until array.length()).mapNotNull { array.optJSONObject(it) }.map { item ->
            val label = CaptionItem()
            label.textContent = item.optString("textContent")
            label.hintContent = item.optString("hint")
            // Missing entries in showRect read as NaN, since optDouble without a fallback returns
            // NaN.
            val rect = item.optJSONArray("showRect")?.let {
                RectF(it.optDouble(0).toFloat(), it.optDouble(1).toFloat(), it.optDouble(2).toFloat(), it.optDouble(3).toFloat())
            }
            val anims = item.optJSONArray("anims")?.let { list ->
                (0 until list.length()).mapNotNull { list.optJSONObject(it) }.map { anim ->
                    val folder = anim.optString("path")
                    // An anim with no path keeps its type but gets no AnimInfo; otherwise path
                    // "in" under template folder /x/tpl becomes /x/tpl/in, and duration falls back
                    // to 1.0.
                    val info = if (folder.isEmpty()) null else AnimInfo(Sort("0"), NetworkData(folder)).apply {
                        localPath = File(parent, folder).absolutePath
                        animDuration = anim.optDouble("duration", 1.0).toFloat()
                    }
                    TextAnim(anim.optString("type"), info)
                }
            }
            TextItem(label, rect, anims)
        }

    private fun readBackground(json: JSONObject): SubBackground {
        // Entries that aren't objects are skipped; with no frameArray, frames stays null, and a
        // frame with no time gets NaN.
        val frames = json.optJSONArray("frameArray")?.let { array ->
            (0 until array.length()).mapNotNull { array.optJSONObject(it) }
                .map { SubFrameArray(it.optDouble("time").toFloat(), it.optString("pic")) }.toTypedArray()
        }
        // type, count and stretchability fall back to an empty string and 0 when absent.
        return SubBackground(json.optString("type"), frames, json.optInt("count"), json.optInt("stretchability"))
    }
}
