package com.dalrivio.veflow.bean.data

import android.graphics.RectF
import com.dalrivio.veflow.manager.ValueManager
import com.vecore.VirtualVideo
import com.vecore.VirtualVideoView
import com.vecore.models.DewatermarkObject
import org.json.JSONObject

/**
 * A mosaic region of the draft: pixelated, watermark removed or blurred ([style]) at the strength
 * of its engine object, over its place on the preview (fractions) and time range.
 */
class MosaicInfo : ResourceInfo() {
    var style: DewatermarkObject.Type = DewatermarkObject.Type.mosaic
    private val mMarkObject = DewatermarkObject()

    /** The engine's region with this mosaic's current style, place and time range. */
    val markObject: DewatermarkObject
        get() = mMarkObject.apply {
            type = style
            setShowRectF(showRectF)
            setTimelineRange(timelineFrom, timelineTo)
        }

    /**
     * Puts the region on [video] at the default place when it has none yet.
     */
    fun init(video: VirtualVideo?, view: VirtualVideoView?) {
        if (showRectF.isEmpty) showRectF = defaultRect()
        markObject.setVirtualVideo(video, view)
    }

    /** A copy a little lower right, on [video]. */
    fun onCopy(video: VirtualVideo?, view: VirtualVideoView?): MosaicInfo {
        val info = MosaicInfo()
        copyTo(info)
        info.style = style
        info.showRectF.offset(OFFSET, OFFSET)
        info.markObject.value = markObject.value
        info.init(video, view)
        return info
    }

    /** Back to the default place. */
    fun onReset() {
        showRectF = defaultRect()
        angle = 0f
    }

    /** A square on the preview, 40 % of its width, in the middle. */
    private fun defaultRect(): RectF {
        val half = SIZE / 2
        val halfHeight = (half * ValueManager.previewAsp).coerceAtMost(0.4f)
        return RectF(0.5f - half, 0.5f - halfHeight, 0.5f + half, 0.5f + halfHeight)
    }

    override fun toTemplateJson(): JSONObject? =
        super.toTemplateJson()?.put(KEY_STYLE, style.name)?.put(KEY_VALUE, markObject.value.toDouble())

    companion object {
        private const val KEY_STYLE = "style"
        private const val KEY_VALUE = "value"
        private const val SIZE = 0.4f
        private const val OFFSET = 0.05f

        @JvmStatic
        fun readTemplateJson(root: String, json: JSONObject): MosaicInfo? = MosaicInfo().takeIf { it.readTemplate(root, json) }?.apply {
            style = DewatermarkObject.Type.values().firstOrNull { it.name == json.optString(KEY_STYLE) } ?: DewatermarkObject.Type.mosaic
            markObject.value = json.optDouble(KEY_VALUE, 0.5).toFloat()
        }
    }
}
