/*
 * Builds one multi-label caption from a downloaded subtitle template and carries its placement
 * into and out of saved project templates. apply() reads the template config at localPath and
 * rebuilds the labels of captionExtObject in frame-relative coordinates, keeping the previous
 * centre and each label's text; refreshAnim then attaches per-label animations. moveFile() must
 * succeed before toTemplateJson() returns anything, because only moveFile() sets movePath.
 * readTemplateJson() reverses the save: it rebuilds through apply(), then restores the saved
 * rectangle, scale, angle and texts. registeredCaption() and refreshFontSize() manage a
 * CaptionBroadcastReceiver tied to this object, guided by the fontSize flag.
 */
package com.dalrivio.veflow.bean.data

import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.RectF

import com.vecore.models.caption.CaptionExtObject
import com.vecore.models.caption.CaptionItem
import com.dalrivio.veflow.bean.NetworkData
import com.dalrivio.veflow.bean.Sort
import com.dalrivio.veflow.bean.info.template.SizeInfo
import com.dalrivio.veflow.helper.TemplateHelper
import com.dalrivio.veflow.manager.SubtitleManager
import com.dalrivio.veflow.receiver.CaptionBroadcastReceiver
import com.dalrivio.veflow.utils.FlowPathUtils
import com.dalrivio.veflow.utils.FlowUtils
import com.dalrivio.veflow.utils.fileExists

import java.io.File

import kotlin.jvm.JvmStatic
import kotlin.math.abs

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * previewAsp is the preview's width-to-height ratio; apply() compares it with the 16:9 ratio the
 * templates are designed for.
 */
class SubtitleExtInfo(
    private val previewAsp: Float,
    var sort: Sort,
    var networkData: NetworkData,
) : BaseInfo() {

    /**
     * Set by readTemplateJson when the restored caption was not auto-sized. While it is set,
     * registeredCaption registers a receiver and refreshFontSize takes its font-refresh path,
     * which clears the flag again.
     */
    var fontSize = false
    var captionExtObject = CaptionExtObject()
    var localPath: String?
    @Transient
    private var mReceiver: CaptionBroadcastReceiver? = null
    /**
     * Relative folder path written by a successful moveFile; toTemplateJson returns null while it
     * is unset.
     */
    @Transient
    private var movePath: String? = null

    /**
     * The first path comes from the network resource file; readTemplateJson overwrites it with the
     * saved folder.
     */
    init {
        localPath = FlowPathUtils.getSubtitlePath(networkData.file)
    }

    /**
     * Restores the shown rectangle to a copy of originShow, moves the centre back to the middle of
     * the frame and clears the rotation.
     */
    fun onReset() {
        val fRectF = RectF(captionExtObject.originShow)
        captionExtObject.refreshShowRectF(fRectF, true)
        captionExtObject.center = PointF(0.5f, 0.5f)
        captionExtObject.rotateCaption = 0f
    }

    /**
     * Swaps in another template and rebuilds at once; if the new localPath is null or its config
     * cannot be parsed, apply() leaves the caption as it was.
     */
    fun setTemplate(sort: Sort, networkData: NetworkData) {
        this.sort = sort
        this.networkData = networkData
        this.localPath = FlowPathUtils.getSubtitlePath(networkData.file)
        apply()
    }

    fun apply() {
        localPath?.let {
            val info = SubtitleManager.parsingConfig(it)
            if (null != info) {
                // Copied before reset() so the rebuilt caption can be placed at the old centre.
                // The label list is read before reset() for the same reason, so each label's text
                // can be carried over by index.
                val oldShowRectF = RectF(captionExtObject.showRectF)
                val itemList = captionExtObject.captionAll
                captionExtObject.reset()

                // Keyed by label position; refreshAnim applies them only after every label has
                // been added.
                val inAnim = HashMap<Int, AnimInfo>()
                val outAnim = HashMap<Int, AnimInfo>()
                val groupAnim = HashMap<Int, AnimInfo>()

                info.text?.also { textList ->
                    var drawPenScaleX = 1f
                    var drawPenScaleY = 1f
                    // A positive width and height mean the template gives a fixed box in 640x360
                    // design pixels; otherwise the labels are added without a computed rectangle
                    // and auto-size is turned off.
                    if (info.width > 0 && info.height > 0) {
                        captionExtObject.setAutoSize(true)
                        // Sizes become fractions of the 640x360 frame: width 320 and height 90 at
                        // centre (0.5, 0.5) give halfWidth 0.25, halfHeight 0.125 and originRect
                        // (0.25, 0.375, 0.75, 0.625).
                        val halfWidth = info.width * 1f / 640f / 2f
                        val halfHeight = info.height * 1f / 360f / 2f
                        val originRect = RectF(
                            info.centerX - halfWidth,
                            info.centerY - halfHeight,
                            info.centerX + halfWidth,
                            info.centerY + halfHeight
                        )

                        //模板按16:9设计，预览比例不同时需要重新校准边框
                        val realRect: RectF
                        // 1.7777778 is 16:9; the small tolerance absorbs float rounding, so a 16:9
                        // preview takes the plain branch.
                        if (abs(1.7777778f - previewAsp) > 0.0001f) {
                            // Gives the box's aspect in design pixels: for the example above, 0.5
                            // / 0.25 * 16/9 ≈ 3.56, which matches 320 / 90.
                            val standardAsp =
                                originRect.width() / originRect.height() * 1.7777778f
                            //按当前预览比例 校准
                            realRect = FlowUtils.correctionRatio(
                                originRect,
                                standardAsp,
                                1.7777778f, previewAsp
                            )
                            // Ratios of the corrected size to the original size. They stay 1 in
                            // the 16:9 branch and are used below to map each label rectangle the
                            // same way as the box.
                            drawPenScaleX =
                                realRect.width() / originRect.width()
                            drawPenScaleY =
                                realRect.height() / originRect.height()

                            // Scales the corrected box by the caption's scale about the template
                            // centre, then shifts it so its centre lands on the centre of the
                            // previous shown rectangle.
                            val matrix = Matrix()
                            matrix.postScale(
                                captionExtObject.scale,
                                captionExtObject.scale,
                                originRect.centerX(),
                                originRect.centerY()
                            )
                            matrix.postTranslate(
                                oldShowRectF.centerX() - originRect.centerX(),
                                oldShowRectF.centerY() - originRect.centerY()
                            )
                            val dest = RectF()
                            matrix.mapRect(dest, realRect)
                            captionExtObject.setOriginalRectF(realRect, dest)
                        } else {

                            // Same placement as above, applied to the uncorrected box.
                            val matrix = Matrix()
                            matrix.postScale(
                                captionExtObject.scale,
                                captionExtObject.scale,
                                originRect.centerX(),
                                originRect.centerY()
                            )
                            matrix.postTranslate(
                                oldShowRectF.centerX() - originRect.centerX(),
                                oldShowRectF.centerY() - originRect.centerY()
                            )
                            val realShowRectF = RectF()
                            matrix.mapRect(realShowRectF, originRect)
                            captionExtObject.setOriginalRectF(originRect, realShowRectF)
                        }

                        // Built once for all labels and only used when the preview is not 16:9.
                        val matrix = Matrix()
                        matrix.postScale(
                            drawPenScaleX, drawPenScaleY, originRect.centerX(), originRect.centerY()
                        )
                        for (position in textList.indices) {
                            val item = textList[position]
                            val label = item.label
                            // A non-empty text from the label at the same index of the previous
                            // caption replaces the template text; labels beyond the old count keep
                            // the template text.
                            itemList?.let { list ->
                                if (position < list.size) {
                                    list[position].textContent?.takeIf { it.isNotEmpty() }
                                        ?.let { text ->
                                            label.setTextContent(text)
                                        }
                                }
                            }

                            // showRect_2 holds design-pixel offsets from the box's top-left
                            // corner, so an offset of 64 by 36 adds 0.1 to the box's left and top
                            // edges.
                            item.showRect_2?.takeIf { !it.isEmpty }?.let { showRectF ->
                                val srcRectF = RectF(
                                    originRect.left + showRectF.left / 640f,
                                    originRect.top + showRectF.top / 360f,
                                    originRect.left + showRectF.right / 640f,
                                    originRect.top + showRectF.bottom / 360f
                                )
                                //按预览比例 校准
                                if (abs(1.7777778f - previewAsp) > 0.0001f) {
                                    matrix.mapRect(srcRectF, srcRectF)
                                }
                                // Converts the rectangle to fractions of originShow; for example,
                                // a label covering the left half of originShow gets (0, 0, 0.5,
                                // 1).
                                val dstRect = RectF(
                                    (srcRectF.left - captionExtObject.originShow.left) / captionExtObject.originShow.width(),
                                    (srcRectF.top - captionExtObject.originShow.top) / captionExtObject.originShow.height(),
                                    (srcRectF.right - captionExtObject.originShow.left) / captionExtObject.originShow.width(),
                                    (srcRectF.bottom - captionExtObject.originShow.top) / captionExtObject.originShow.height()
                                )
                                label.showRect = dstRect
                            } ?: run {
                                label.showRect = RectF(0f, 0f, 1f, 1f)
                            }

                            item.anims?.let { animList ->
                                for (anim in animList) {
                                    // Entries without animInfo, and types other than in, out and
                                    // group, are ignored. A later entry of the same type at the
                                    // same position replaces the earlier one.
                                    val animInfo = anim.animInfo ?: continue
                                    when (anim.animType) {
                                        "in" -> {
                                            inAnim[position] = animInfo
                                        }
                                        "out" -> {
                                            outAnim[position] = animInfo
                                        }
                                        "group" -> {
                                            groupAnim[position] = animInfo
                                        }
                                    }
                                }
                            }

                            captionExtObject.addLabel(label)
                        }
                    } else {
                        // Without a fixed box the labels keep whatever showRect they already
                        // carry.
                        captionExtObject.setAutoSize(false)

                        for (position in textList.indices) {
                            val item = textList[position]
                            val label = item.label
                            itemList?.let { list ->
                                if (position < list.size) {
                                    list[position].textContent?.takeIf { it.isNotEmpty() }
                                        ?.let { text ->
                                            label.setTextContent(text)
                                        }
                                }
                            }
                            item.anims?.let { animList ->
                                for (anim in animList) {
                                    val animInfo = anim.animInfo ?: continue
                                    when (anim.animType) {
                                        "in" -> {
                                            inAnim[position] = animInfo
                                        }
                                        "out" -> {
                                            outAnim[position] = animInfo
                                        }
                                        "group" -> {
                                            groupAnim[position] = animInfo
                                        }
                                    }
                                }
                            }
                            captionExtObject.addLabel(label)
                        }
                    }
                    // Runs only when the config has text; the labels must already be added,
                    // because refreshAnim walks captionAll.
                    refreshAnim(inAnim, outAnim, groupAnim)
                }
                // Background frames are loaded using the config's own local path and name.
                info.background?.also {
                    captionExtObject.setFrameArray(
                        it.getFrameInfo(
                            info.localPath,
                            info.name
                        ), null
                    )
                }
                // Set after all labels are added, so the new caption sits where the old one was
                // shown.
                captionExtObject.center = PointF(oldShowRectF.centerX(), oldShowRectF.centerY())
                captionExtObject.index = 0
            }
        }
    }

    /**
     * Copies the template identity, mark fields, path and a new CaptionExtObject built from the
     * current one. fontSize, movePath and the receiver are not copied, so the copy must be moved
     * again before toTemplateJson returns data.
     */
    fun onCopy(): SubtitleExtInfo {
        val info = SubtitleExtInfo(previewAsp, sort, networkData)
        info.markName = markName
        info.markCover = markCover
        info.markCoverId = markCoverId
        info.localPath = localPath
        info.captionExtObject = CaptionExtObject(captionExtObject)
        return info
    }

    //重设动画
    private fun refreshAnim(
        inAnim: HashMap<Int, AnimInfo>,
        outAnim: HashMap<Int, AnimInfo>,
        groupAnim: HashMap<Int, AnimInfo>
    ) {
        // For each label, slot 2 gets its out animation or is cleared, and slot 1 takes the in and
        // group animations.
        val captionAll: List<CaptionItem> = captionExtObject.captionAll
        for (i in 0..captionAll.lastIndex) {
            val item = captionAll[i]
            refreshAnimInfo(item, 2, outAnim[i])
            val group = groupAnim[i]
            val inA = inAnim[i]
            // Zeroes the duration on the AnimInfo object from the parsed config itself, before it
            // is applied.
            group?.animDuration = 0f
            // With an in animation, the group is set first and the in animation second, in the
            // same slot. Without one, the slot is cleared and then given the group animation, or
            // left cleared when there is none.
            if (inA != null) {
                refreshAnimInfo(item, 1, group)
                refreshAnimInfo(item, 1, inA)
            } else {
                refreshAnimInfo(item, 1, null)
                refreshAnimInfo(item, 1, group)
            }
        }
    }

    /**
     * A null animInfo clears the slot by passing id 0 and zero durations.
     */
    private fun refreshAnimInfo(item: CaptionItem, type: Int, animInfo: AnimInfo?) {
        (animInfo?.let { info ->
            item.setAnimation(
                type,
                info.animId,
                info.animDuration,
                info.cycleDuration,
                info.isKok
            )
        } ?: item.setAnimation(type, 0, 0f, 0f, false))
    }

    /**
     * Registers only for fixed-size captions or a pending font refresh; if registered returns
     * null, the receiver is dropped and never linked back to this object.
     */
    fun registeredCaption() {
        if (!captionExtObject.isAutoSize || fontSize) {
            mReceiver = CaptionBroadcastReceiver()
            captionExtObject.registered(mReceiver) ?: run {
                mReceiver = null
            }
            mReceiver?.setMSubtitleExtInfo(this)
        }
    }

    /**
     * Does nothing to the caption when no receiver is held, and always leaves mReceiver null.
     */
    private fun unRegisteredCaption() {
        mReceiver?.also {
            captionExtObject.unRegistered(it)
        }
        mReceiver = null
    }

    /**
     * With a pending font refresh, settles the font once and clears the flag; otherwise drops any
     * receiver and recomputes the size.
     */
    fun refreshFontSize() {
        if (fontSize) {
            val mediaFont = captionExtObject.refreshFontSize()
            unRegisteredCaption()
            fontSize = false
            // A true result switches the caption to fixed size and hands it a fresh receiver bound
            // to this object through cutoverCaption.
            if (mediaFont) {
                captionExtObject.setAutoSize(false)
                mReceiver = CaptionBroadcastReceiver()
                mReceiver?.setMSubtitleExtInfo(this)
                captionExtObject.cutoverCaption(mReceiver)
            } else {
                captionExtObject.refresh(true, false)
            }
        } else {
            unRegisteredCaption()
            captionExtObject.refreshSize()
        }
    }

    /**
     * Moves nothing and reports success when localPath is null; a file missing on disk, or a
     * failed move, reports failure.
     */
    override fun moveFile(rootPath: String, subdirectory: String): Boolean {
        localPath?.let {
            if (it.fileExists()) {
                // The folder name is the hash of the resource name, so it may be negative, and two
                // resources with the same name share a folder.
                val filePath = "${subdirectory}/${networkData.name.hashCode()}"
                // Moves the config path that TemplateHelper derives from localPath when there is
                // one, otherwise localPath itself.
                val config = TemplateHelper.getConfigPath(it)?.let { path -> File(path) }
                val fromFile = config ?: File(it)
                val toFile = File(rootPath, filePath)
                val result = TemplateHelper.moveFile(fromFile, toFile)
                if (result) {
                    this.movePath = filePath
                    return true
                }
            }
        } ?: run {
            // Returns from moveFile itself, not just from the lambda.
            return true
        }
        return false
    }

    /**
     * Returns null until moveFile has succeeded, or when a put throws.
     */
    override fun toTemplateJson(): JSONObject? {
        val movePath = movePath ?: return null
        try {
            return JSONObject().apply {
                put(KEY_FOLDER_PATH, movePath)
                put(KEY_CATEGORY_ID, sort.id)
                put(KEY_RESOURCE_ID, networkData.id)
                val showRect = captionExtObject.showRectF
                SizeInfo(showRect).toJson()?.also {
                    put(KEY_SHOW, it)
                }
                // The angle is stored negated, and readTemplateJson negates it back.
                put(KEY_ANGLE, -captionExtObject.rotateCaption)
                put(KEY_SCALE, captionExtObject.scale)
                // Texts are saved in label order and restored by the same index.
                captionExtObject.captionAll?.also {
                    put(KEY_CONTENT, JSONArray().apply {
                        it.forEach { item ->
                            put(item.textContent)
                        }
                    })
                }
            }
        } catch (e: JSONException) {
            return null
        }
    }


    companion object {
        private const val KEY_FOLDER_PATH = "folderPath"
        private const val KEY_CATEGORY_ID = "networkCategoryId"
        private const val KEY_RESOURCE_ID = "networkResourceId"
        private const val KEY_SHOW = "showRectF"
        private const val KEY_ANGLE = "angle"
        private const val KEY_SCALE = "scale"
        private const val KEY_CONTENT = "content"

        /**
         * Rebuilds a caption saved by toTemplateJson; returns null when the saved folder cannot be
         * resolved or does not exist under root.
         */
        @JvmStatic
        fun readTemplateJson(
            root: String,
            asp: Float,
            json: JSONObject
        ): SubtitleExtInfo? {
            val filePath = FlowPathUtils.getFilePath(root, json.optString(KEY_FOLDER_PATH))
            if (filePath == null || !filePath.fileExists()) {
                return null
            }
            // Sort and NetworkData carry only the saved ids here; localPath is replaced right
            // after, before apply() reads it.
            val info = SubtitleExtInfo(
                asp,
                Sort(json.optString(KEY_CATEGORY_ID)),
                NetworkData(json.optString(KEY_RESOURCE_ID))
            )
            info.localPath = filePath
            info.apply()
            val sizeInfo = SizeInfo()
            sizeInfo.readJson(json.optJSONObject(KEY_SHOW))
            val oldShowRectF = sizeInfo.rectF
            // The saved shown rectangle is set before scale, angle and texts; the original
            // rectangle is filled in at the end.
            info.captionExtObject.setOriginalRectF(null, oldShowRectF)
            // A missing scale defaults to 1.
            val scale = json.optDouble(KEY_SCALE, 1.0).toFloat()
            info.captionExtObject.setScale(scale)
            info.captionExtObject.setRotateCaption(-json.optDouble(KEY_ANGLE).toFloat())
            json.optJSONArray(KEY_CONTENT)?.also { array ->
                val length = array.length()
                if (length > 0) {
                    for (index in 0 until length) {
                        // Only indices within both the saved array and the rebuilt labels are
                        // filled; extra saved texts are dropped.
                        if (index < (info.captionExtObject.captionAll?.size ?: 0)) {
                            info.captionExtObject.captionAll?.get(index)?.textContent =
                                array.optString(index)
                        }
                    }
                }
            }
            val realShowRectF = RectF()
            info.captionExtObject.setCenter(
                PointF(
                    oldShowRectF.centerX(),
                    oldShowRectF.centerY()
                )
            )
            // Undoes the saved scale about the rectangle's centre: a saved rectangle 0.4 wide with
            // scale 2 gives an original 0.2 wide with the same centre.
            val matrix = Matrix()
            matrix.postScale(
                1 / scale, 1 / scale,
                oldShowRectF.centerX(), oldShowRectF.centerY(),
            )
            matrix.mapRect(realShowRectF, oldShowRectF)
            info.captionExtObject.setOriginalRectF(realShowRectF, oldShowRectF)
            // fontSize records whether apply() left the caption fixed-size before auto-size is
            // forced on, so a later refreshFontSize call settles the font.
            info.markName = info.captionExtObject.text
            info.fontSize = !info.captionExtObject.isAutoSize
            info.captionExtObject.isAutoSize = true
            info.captionExtObject.refreshShowRectF(oldShowRectF, true)
            return info
        }
    }
}
