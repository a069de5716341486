package com.dalrivio.veflow.bean.data

import android.graphics.RectF
import com.dalrivio.veflow.bean.info.StyleInfo
import com.dalrivio.veflow.bean.type.AnimType
import com.vecore.models.FlipType
import com.vecore.models.MediaObject
import org.json.JSONObject

/**
 * A sticker of the draft: its style (the downloaded pictures), place, angle, mirroring and
 * animations; [mediaObject] is its picture on the engine's timeline.
 */
class StickerInfo(var styleInfo: StyleInfo = StyleInfo(null, null)) : ResourceInfo() {

    var style: StyleInfo
        get() = styleInfo
        set(value) {
            styleInfo = value
        }

    var flipType = FlipType.FLIP_TYPE_NONE

    @Transient
    var mediaObject: MediaObject? = null

    private val mAnimMap = HashMap<AnimType, AnimInfo>()

    init {
        localPath = styleInfo.localPath.takeIf { it.isNotEmpty() }
        showRectF = RectF(styleInfo.showRectF)
        markName = styleInfo.name
    }

    fun getAnim(type: AnimType): AnimInfo? = mAnimMap[type]

    fun setAnim(type: AnimType, info: AnimInfo?) {
        if (info == null) mAnimMap.remove(type) else mAnimMap[type] = info
    }

    val animSize: Int
        get() = mAnimMap.size

    /** Registers the animations with the engine again. */
    fun refreshAnim() {
        mAnimMap.values.forEach { it.registered() }
    }

    /** Brings the part into the engine again after the draft is read back. */
    fun registered() {
        refreshAnim()
    }

    fun onCopy(): StickerInfo {
        val info = StickerInfo(styleInfo.onCopy())
        copyTo(info)
        info.flipType = flipType
        mAnimMap.forEach { (type, anim) -> info.mAnimMap[type] = anim.onCopy() }
        return info
    }

    /** Back to the style's own place, unrotated and not mirrored. */
    fun onReset() {
        showRectF = RectF(styleInfo.showRectF)
        angle = 0f
        flipType = FlipType.FLIP_TYPE_NONE
    }

    companion object {
        @JvmStatic
        fun readTemplateJson(root: String, json: JSONObject): StickerInfo? = StickerInfo().takeIf { it.readTemplate(root, json) }
    }
}
