/*
 * Wraps one collage layer as a MediaObject built from a file path or URI. Construction fits the
 * media into the preview at 60% of one side while keeping its aspect, and onReset repeats that
 * fit. moveFile places the media in the template folder, re-encoding HEIC/HEIF as JPEG, then moves
 * any mask into a Mask folder. Only after that does toTemplateJson write normalized crop and show
 * rectangles, alpha, mirror flags and the mask, which readTemplateJson turns back into a layer.
 */
package com.dalrivio.veflow.bean.data

import android.graphics.BitmapFactory
import android.graphics.RectF
import android.net.Uri
import com.vecore.base.lib.utils.BitmapUtils
import com.vecore.models.FlipType
import com.vecore.models.MediaObject
import com.dalrivio.veflow.bean.info.template.SizeInfo
import com.dalrivio.veflow.entry.FlowSdkInit
import com.dalrivio.veflow.helper.TemplateHelper
import com.dalrivio.veflow.manager.ValueManager
import com.dalrivio.veflow.utils.FlowPathUtils
import com.dalrivio.veflow.utils.FlowUtils
import com.dalrivio.veflow.utils.UriUtils
import com.dalrivio.veflow.utils.fileExists
import java.io.File
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

class CollageInfo(var path: String) : BaseInfo() {
    /**
     * Relative path under the template root, set by a successful moveFile and exported under the
     * path key; onCopy does not copy it.
     */
    @Transient
    private var movePath: String? = null
    var mediaObject: MediaObject

    /**
     * Points the layer and its cover at a new file; FlowUtils.replaceMedia receives the new and
     * old objects before the old one is dropped.
     */
    fun replace(path: String) {
        this.path = path
        markCover = path
        val newObject = MediaObject(path)
        FlowUtils.replaceMedia(newObject, mediaObject)
        mediaObject = newObject
    }

    /**
     * The setter mirrors the mask onto the current mediaObject, and assigning null clears its
     * maskObject.
     */
    var maskInfo: MaskInfo? = null
        set(value) {
            field = value
            mediaObject.maskObject = field?.maskObject
        }

    /**
     * Refits using the aspect shown now rather than the file's: the show rectangle's normalized
     * width/height times windowAsp gives that aspect, which then gets the same 60% fit as init,
     * with rotation reset.
     */
    fun onReset() {
        val windowAsp = ValueManager.previewAsp
        val mediaAsp = mediaObject.showRectF.width() / mediaObject.showRectF.height() * windowAsp
        if (windowAsp > mediaAsp) {
            val scaleH = mediaAsp * 0.6f / windowAsp
            mediaObject.showRectF = RectF((1.0f - scaleH) / 2, 0.2f, (1.0f + scaleH) / 2, 0.8f)
        } else {
            val scaleW = 0.6f / mediaAsp * windowAsp
            mediaObject.showRectF = RectF(0.2f, (1.0f - scaleW) / 2, 0.8f, (1.0f + scaleW) / 2)
        }
        mediaObject.showAngle = 0
        mediaObject.refresh()
    }

    /**
     * The result's MediaObject is a copy of this one's; maskInfo and movePath are not carried
     * over, and markId is new.
     */
    fun onCopy(): CollageInfo {
        val collageInfo = CollageInfo(
            path
        )
        collageInfo.markName = markName
        collageInfo.markCover = markCover
        collageInfo.markCoverId = markCoverId
        collageInfo.setTimeline(
            mediaObject.timelineFrom,
            mediaObject.timelineTo
        )
        collageInfo.mediaObject = mediaObject.copy()
        return collageInfo
    }

    fun setTimeline(from: Float, to: Float) {
        mediaObject.setTimelineRange(from, to)
    }

    /**
     * Re-registers the mask, if there is one; otherwise it does nothing.
     */
    fun restore() {
        maskInfo?.registered()
    }

    override fun moveFile(rootPath: String, subdirectory: String): Boolean {
        var isMove: Boolean
        val mediaPath = mediaObject.mediaPath
        if (mediaPath != null) {
            // A URI is resolved to an absolute path; if that gives null, the raw string is used as
            // a file path.
            val oldFile = if (UriUtils.isUri(mediaPath)) {
                val uri = Uri.parse(mediaPath)
                val absolutePath =
                    UriUtils.getAbsolutePath(FlowSdkInit.context, uri)
                if (absolutePath != null) File(absolutePath) else File(mediaPath)
            } else {
                File(mediaPath)
            }
            val name = oldFile.name
            // The suffix keeps the dot and is lowercased, so IMG_1.HEIC gives .heic and a name
            // without a dot gives an empty suffix. The stored name is the hash of the whole file
            // name plus that suffix, so files with the same name share a destination.
            val dot = name.lastIndexOf(".")
            val suffix = (if (dot >= 0) name.substring(dot) else "")
                .lowercase(Locale.ROOT)
            if (oldFile.exists()) {
                var newSubdirectory: String;
                if (suffix == ".heic" || suffix == ".heif") {
                    newSubdirectory = subdirectory + "/" + name.hashCode() + ".jpg"
                    // heic/heif is re-encoded as jpg instead of being moved
                    val filePath = FlowPathUtils.getFilePath(oldFile)
                    val savePath = FlowPathUtils.getFilePath(rootPath, newSubdirectory)
                    val bitmap = BitmapFactory.decodeFile(filePath)
                    if (bitmap != null) {
                        BitmapUtils.saveBitmapToFile(bitmap, 100, savePath)
                    }
                    // Success needs both a decoded bitmap and a written file, so input that cannot
                    // be decoded counts as a failed move.
                    isMove = bitmap != null && savePath.fileExists() == true
                } else {
                    newSubdirectory = subdirectory + "/" + name.hashCode() + suffix
                    isMove = TemplateHelper.moveFile(oldFile, File(rootPath, newSubdirectory))
                }
                if (isMove) {
                    movePath = newSubdirectory
                }
            } else {
                isMove = false
            }
        } else {
            isMove = false
        }
        // The mask is handled only after the media has succeeded, and a mask failure fails the
        // whole move.
        if (!isMove) return false
        val maskInfo = maskInfo
        if (maskInfo != null) {
            TemplateHelper.mkDir(rootPath, "Mask")
            if (!maskInfo.moveFile(rootPath, "Mask")) {
                return false
            }
        }
        return true
    }

    override fun toTemplateJson(): JSONObject? {
        movePath ?: return null
        val jsonObject = JSONObject()
        try {
            jsonObject.put(KEY_PATH, movePath)

            // Crop is stored as fractions of the media size: on 1000-px-wide media, a clip
            // starting at 100 exports l = 0.1, and readTemplateJson multiplies it back.
            var l = mediaObject.clipRectF.left / mediaObject.width
            var t = mediaObject.clipRectF.top / mediaObject.height
            var r = mediaObject.clipRectF.right / mediaObject.width
            var b = mediaObject.clipRectF.bottom / mediaObject.height
            jsonObject.put(KEY_CROP_RECT_F, SizeInfo(RectF(l, t, r, b)).toJson())

            val showRectF = mediaObject.showRectF
            jsonObject.put(
                KEY_SHOE_RECT_F, SizeInfo(showRectF).toJson()
            )

            jsonObject.put(KEY_ALPHA, mediaObject.alpha)

            // The combined vertical-horizontal flip sets both flags, and readTemplateJson turns
            // them back into the same FlipType.
            val flipType = mediaObject.flipType
            jsonObject.put(
                KEY_MIRROR_HORIZONTAL,
                flipType == FlipType.FLIP_TYPE_HORIZONTAL || flipType == FlipType.FLIP_TYPE_VERTICAL_HORIZONTAL
            )

            jsonObject.put(
                KEY_MIRROR_VERTICAL,
                flipType == FlipType.FLIP_TYPE_VERTICAL || flipType == FlipType.FLIP_TYPE_VERTICAL_HORIZONTAL
            )
            // With org.json, putting a null mask JSON removes the key instead of storing null.
            maskInfo?.let {
                jsonObject.put(KEY_MASK, it.toTemplateJson())
            }
            return jsonObject
        } catch (ignored: JSONException) {
        }
        return null
    }

    init {
        this.path = path
        mediaObject = MediaObject(path)
        markCover = this.path
        // Example: with windowAsp 1.778 and a square image, windowAsp > mediaAsp, so the height
        // spans 0.2–0.8 and scaleH = 0.6 / 1.778 ≈ 0.3375, giving left ≈ 0.331 and right ≈ 0.669,
        // which is 1:1 again once scaled by the window.
        val windowAsp = ValueManager.previewAsp
        val mediaAsp = mediaObject.width * 1.0f / mediaObject.height
        val showRectF = if (windowAsp > mediaAsp) {
            val scaleH = mediaAsp * 0.6f / windowAsp
            RectF((1.0f - scaleH) / 2, 0.2f, (1.0f + scaleH) / 2, 0.8f)
        } else {
            // With windowAsp 1.0 and a 2:1 image, scaleW = 0.6 / 2 * 1 = 0.3, so top is 0.35 and
            // bottom 0.65 while the width spans 0.2–0.8.
            val scaleW = 0.6f / mediaAsp * windowAsp
            RectF(0.2f, (1.0f - scaleW) / 2, 0.8f, (1.0f + scaleW) / 2)
        }
        mediaObject.showRectF = showRectF
        mediaObject.showAngle = 0
        mediaObject.clearImageDefaultAnimation = true
        //视频默认开启混合模式
        mediaObject.blendEnabled = true
    }

    companion object {
        private const val KEY_PATH = "path"
        private const val KEY_CROP_RECT_F = "cropRectF"
        private const val KEY_SHOE_RECT_F = "showRectF"
        private const val KEY_ALPHA = "alpha"
        private const val KEY_MIRROR_HORIZONTAL = "isHorizontalMirror"
        private const val KEY_MIRROR_VERTICAL = "isVerticalMirror"

        private const val KEY_MASK = "mask"

        @JvmStatic
        fun readTemplateJson(root: String, json: JSONObject): CollageInfo? {
            val folderPath = json.optString(KEY_PATH)
            val path = FlowPathUtils.getFilePath(root, folderPath)
            if (path == null || !path.fileExists()) {
                return null
            }
            // The constructor applies its default fit, and the fields read below then overwrite
            // the crop, show rectangle, alpha, flip and mask.
            val collageInfo =
                CollageInfo(
                    path
                )
            val mediaObject = collageInfo.mediaObject

            val sizeCrop = SizeInfo()
            sizeCrop.readJson(json.optJSONObject(KEY_CROP_RECT_F))
            // Undoes the crop normalization: x 0.1 and width 0.5 on 1000-px-wide media give left
            // 100 and right 600.
            val clipRectF = RectF(
                sizeCrop.x * mediaObject.width,
                sizeCrop.y * mediaObject.height,
                (sizeCrop.x + sizeCrop.width) * mediaObject.width,
                (sizeCrop.y + sizeCrop.height) * mediaObject.height
            )
            mediaObject.clipRectF = clipRectF

            val sizeShow = SizeInfo()
            sizeShow.readJson(json.optJSONObject(KEY_SHOE_RECT_F))
            mediaObject.showRectF = sizeShow.rectF
            mediaObject.clearImageDefaultAnimation = true

            // Alpha defaults to fully opaque; with neither mirror flag set, the flip type stays as
            // MediaObject left it.
            mediaObject.alpha = json.optDouble(KEY_ALPHA, 1.0).toFloat()
            val isHorizontalMirror = json.optBoolean(KEY_MIRROR_HORIZONTAL)
            val isVerticalMirror = json.optBoolean(KEY_MIRROR_VERTICAL)
            if (isHorizontalMirror && isVerticalMirror) {
                mediaObject.flipType = FlipType.FLIP_TYPE_VERTICAL_HORIZONTAL
            } else if (isHorizontalMirror) {
                mediaObject.flipType = FlipType.FLIP_TYPE_HORIZONTAL
            } else if (isVerticalMirror) {
                mediaObject.flipType = FlipType.FLIP_TYPE_VERTICAL
            }
            json.optJSONObject(KEY_MASK)?.let {
                // Assigned through the setter, so the media object gets the mask too, but only
                // when MaskInfo.readTemplateJson returns one.
                MaskInfo.readTemplateJson(root, it)?.let { maskInfo ->
                    collageInfo.maskInfo = maskInfo
                }
            }

            return collageInfo
        }
    }
}
