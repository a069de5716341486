package com.dalrivio.veflow.bean.data

import android.graphics.RectF
import com.dalrivio.veflow.bean.info.template.SizeInfo
import com.dalrivio.veflow.utils.FlowPathUtils
import com.dalrivio.veflow.utils.fileExists
import org.json.JSONException
import org.json.JSONObject

/**
 * A part of a draft made from one resource file (sticker, subtitle, music, mosaic): its file,
 * its place on the preview, angle and time range, written to and read from a template.
 */
abstract class ResourceInfo : BaseInfo() {
    var localPath: String? = null
    var showRectF = RectF()
    var angle = 0f
    var timelineFrom = 0f
    var timelineTo = 0f

    @Transient
    private var movePath: String? = null

    fun setTimeline(from: Float, to: Float) {
        timelineFrom = from
        timelineTo = to
    }

    /** Gives [copy] this part's name, cover, file, place, angle and time range (for onCopy). */
    protected fun copyTo(copy: ResourceInfo) {
        copy.markName = markName
        copy.markCover = markCover
        copy.markCoverId = markCoverId
        copy.localPath = localPath
        copy.showRectF = RectF(showRectF)
        copy.angle = angle
        copy.setTimeline(timelineFrom, timelineTo)
    }

    override fun moveFile(rootPath: String, subdirectory: String): Boolean {
        if (localPath == null) return true
        movePath = copyToTemplate(localPath, rootPath, subdirectory) ?: return false
        return true
    }

    override fun toTemplateJson(): JSONObject? =
        try {
            JSONObject().apply {
                movePath?.let { put(KEY_PATH, it) }
                put(KEY_NAME, markName)
                put(KEY_SHOW, SizeInfo(showRectF).toJson())
                put(KEY_ANGLE, angle.toDouble())
                put(KEY_FROM, timelineFrom.toDouble())
                put(KEY_TO, timelineTo.toDouble())
            }
        } catch (e: JSONException) {
            null
        }

    /**
     * Reads the fields written by [toTemplateJson]; false when the named file is missing.
     */
    protected fun readTemplate(root: String, json: JSONObject): Boolean {
        if (json.has(KEY_PATH)) {
            val path = FlowPathUtils.getFilePath(root, json.optString(KEY_PATH))
            if (!path.fileExists()) return false
            localPath = path
        }
        markName = json.optString(KEY_NAME)
        showRectF = SizeInfo().apply { readJson(json.optJSONObject(KEY_SHOW)) }.rectF
        angle = json.optDouble(KEY_ANGLE, 0.0).toFloat()
        timelineFrom = json.optDouble(KEY_FROM, 0.0).toFloat()
        timelineTo = json.optDouble(KEY_TO, 0.0).toFloat()
        return true
    }

    companion object {
        private const val KEY_PATH = "path"
        private const val KEY_NAME = "name"
        private const val KEY_SHOW = "showRectF"
        private const val KEY_ANGLE = "angle"
        private const val KEY_FROM = "timelineFrom"
        private const val KEY_TO = "timelineTo"
    }
}
