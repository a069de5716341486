/*
 * Holds one network resource (its sort and network data) together with a local media path, a
 * lazily built MediaObject and the path it was moved to inside a template folder. getMedia builds
 * the MediaObject from localPath. moveFile relocates that media's file under rootPath/subdirectory
 * and records the relative result in movePath. toTemplateJson then writes that path plus
 * normalized crop, show rect, angle and ids, so it yields null until a move has succeeded.
 * readTemplateJson reverses the JSON into a new instance, rebuilding media from the stored file.
 */
package com.dalrivio.veflow.bean.data

import android.graphics.BitmapFactory
import android.graphics.RectF
import android.net.Uri

import com.vecore.base.lib.utils.BitmapUtils
import com.vecore.models.MediaObject
import com.dalrivio.common.helper.log
import com.dalrivio.veflow.bean.NetworkData
import com.dalrivio.veflow.bean.Sort
import com.dalrivio.veflow.bean.info.template.SizeInfo
import com.dalrivio.veflow.entry.FlowSdkInit
import com.dalrivio.veflow.helper.TemplateHelper
import com.dalrivio.veflow.utils.FlowPathUtils
import com.dalrivio.veflow.utils.UriUtils
import com.dalrivio.veflow.utils.fileExists

import java.io.File
import java.util.Locale

import kotlin.jvm.JvmStatic
import kotlin.math.max
import kotlin.math.min

import org.json.JSONException
import org.json.JSONObject

class SkyInfo(
    val sort: Sort,
    val networkData: NetworkData
) : BaseInfo() {

    /**
     * 路径
     */
    var localPath: String?
    var mediaObject: MediaObject? = null

    @Transient
    private var movePath: String? = null

    init {
        // Default location is the media path keyed from the network file plus ".mp4";
        // readTemplateJson overwrites localPath afterwards.
        val key = FlowPathUtils.getKey(networkData.file) + ".mp4"
        localPath = FlowPathUtils.getMediaPath(key)
    }

    /**
     * movePath is not carried over, so a copy must be moved again before toTemplateJson returns
     * JSON.
     */
    fun onCopy(): SkyInfo {
        val resourceInfo = SkyInfo(sort, networkData)
        resourceInfo.markName = markName
        resourceInfo.markCover = markCover
        resourceInfo.markCoverId = markCoverId
        resourceInfo.localPath = localPath
        resourceInfo.mediaObject = mediaObject?.copy()
        return resourceInfo
    }

    /**
     * A failed construction is only logged and leaves mediaObject null, so a later call tries
     * again.
     */
    fun getMedia(): MediaObject? {
        if (mediaObject == null) {
            try {
                mediaObject = MediaObject(localPath)
                mediaObject?.setClearImageDefaultAnimation(true)
            } catch (e: Exception) {
                e.log()
            }
        }
        return mediaObject
    }

    /**
     * Works from mediaObject.mediaPath rather than localPath, so it returns false when getMedia
     * has not produced media, the file is missing or decoding fails.
     */
    override fun moveFile(rootPath: String, subdirectory: String): Boolean {
        var isMove = false
        val mediaObject = this.mediaObject
        val filePath = mediaObject?.mediaPath
        if (filePath != null) {
            // A URI string is resolved to an absolute path, falling back to the raw string when
            // resolution gives null.
            val file = if (UriUtils.isUri(filePath)) {
                val uri = Uri.parse(filePath)
                val path = UriUtils.getAbsolutePath(FlowSdkInit.context, uri)
                if (path != null) {
                    File(path)
                } else {
                    File(filePath)
                }
            } else {
                File(filePath)
            }
            val name = file.name
            // Suffix runs from the last dot, lowercased: "Clip.MP4" gives ".mp4"; with no dot the
            // index -1 is clamped to 0 and the whole name is taken.
            val suffix = name.substring(min(max(name.lastIndexOf("."), 0), name.length)).lowercase(Locale.ROOT)
            if (file.exists()) {
                val newName: String
                if (".heic" == suffix || ".heif" == suffix) {
                    // HEIC/HEIF images are saved as JPEG instead of being moved
                    newName = "$subdirectory/${name.hashCode()}.jpg"
                    val bitmap = BitmapFactory.decodeFile(FlowPathUtils.getFilePath(file))
                    if (bitmap != null) {
                        BitmapUtils.saveBitmapToFile(bitmap, 100, FlowPathUtils.getFilePath(rootPath, newName))
                        // Success is judged only by the saved JPEG existing afterwards.
                        isMove = File(rootPath, newName).exists()
                    }
                } else {
                    newName = "$subdirectory/${name.hashCode()}$suffix"
                    val newFile = File(rootPath, newName)
                    isMove = TemplateHelper.moveFile(file, newFile)
                }
                if (isMove) {
                    movePath = newName
                }
            }
        }
        return isMove
    }

    override fun toTemplateJson(): JSONObject? {
        // Both a completed move and existing media are required; otherwise no JSON is produced.
        val mediaPath = movePath ?: return null
        val mediaObject = mediaObject ?: return null
        try {
            val json = JSONObject()
            json.put(KEY_PATH, mediaPath)

            // Crop is stored as fractions of the media size: a clip from x 100 to 300 on width 400
            // gives left 0.25, right 0.75.
            val left = mediaObject.clipRectF.left / mediaObject.width
            val top = mediaObject.clipRectF.top / mediaObject.height
            val right = mediaObject.clipRectF.right / mediaObject.width
            val bottom = mediaObject.clipRectF.bottom / mediaObject.height
            val cropJson = SizeInfo(RectF(left, top, right, bottom))
            // When SizeInfo reports both width and height as zero, they are replaced with 1.
            if (cropJson.width == 0f && cropJson.height == 0f) {
                cropJson.width = 1f
                cropJson.height = 1f
            }
            json.put(KEY_CROP_RECT_F, cropJson.toJson())

            val showRectF = mediaObject.showRectF
            json.put(KEY_SHOE_RECT_F, SizeInfo(showRectF).toJson())

            json.put(KEY_ANGLE, mediaObject.angle)

            json.put(KEY_CATEGORY_ID, sort.id)
            json.put(KEY_RESOURCE_ID, networkData.id)

            return json
        } catch (e: JSONException) {
            return null
        }
    }

    companion object {

        private const val KEY_PATH = "path"
        private const val KEY_CROP_RECT_F = "cropRectF"
        private const val KEY_CATEGORY_ID = "networkCategoryId"
        private const val KEY_RESOURCE_ID = "networkResourceId"
        private const val KEY_SHOE_RECT_F = "showRectF"
        private const val KEY_ANGLE = "angle"

        @JvmStatic
        fun readTemplateJson(root: String, json: JSONObject): SkyInfo? {
            val filePath = FlowPathUtils.getFilePath(root, json.optString(KEY_PATH))
            if (filePath?.fileExists() != true) {
                return null
            }
            val categoryId = json.optString(KEY_CATEGORY_ID)
            val sort = Sort(categoryId)
            val resourceId = json.optString(KEY_RESOURCE_ID)
            val networkData = NetworkData("", resourceId)
            val resourceInfo = SkyInfo(sort, networkData)
            resourceInfo.localPath = filePath
            // If the media cannot be built, the instance is still returned, but without crop, show
            // rect or angle applied.
            val media = resourceInfo.getMedia()
            if (media != null) {
                val cropJson = SizeInfo()
                cropJson.readJson(json.optJSONObject(KEY_CROP_RECT_F))
                // Fractions are scaled back to pixels: x 0.25 and width 0.5 on width 400 give left
                // 100, right 300.
                val left = cropJson.x * media.width
                val top = cropJson.y * media.height
                val right = (cropJson.x + cropJson.width) * media.width
                val bottom = (cropJson.y + cropJson.height) * media.height
                media.setClipRectF(RectF(left, top, right, bottom))
                val showJson = SizeInfo()
                showJson.readJson(json.optJSONObject(KEY_SHOE_RECT_F))
                media.showRectF = showJson.rectF
                media.setClearImageDefaultAnimation(true)
                // A missing angle reads as NaN, which toInt turns into 0.
                val optDouble = json.optDouble(KEY_ANGLE)
                media.setAngle(optDouble.toInt())
            }
            return resourceInfo
        }
    }
}
