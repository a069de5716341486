package com.dalrivio.veflow.bean.data

import android.graphics.PointF
import android.graphics.RectF
import com.dalrivio.veflow.bean.info.FlowerInfo
import com.dalrivio.veflow.bean.info.StyleInfo
import com.dalrivio.veflow.bean.type.AnimType
import com.vecore.VirtualVideo
import com.vecore.VirtualVideoView
import com.vecore.models.caption.CaptionExtObject
import com.vecore.models.caption.CaptionItem
import org.json.JSONObject

/**
 * A subtitle of the draft: its caption (one text label) with font, flower text, bubble and
 * animations.
 */
class SubtitleInfo : ResourceInfo() {

    var captionExtObject = CaptionExtObject()

    /** Hides the dashed frames of the caption's text areas. */
    var mHideDashed = false

    /** The font; applied to the label. */
    var ttfInfo: TtfInfo? = null
        set(value) {
            field = value
            captionExtObject.captionItem?.fontFile = value?.localPath
        }

    /** The flower text style. */
    var flowerInfo: FlowerInfo? = null

    val flower: FlowerInfo?
        get() = flowerInfo

    /** The bubble behind the text. */
    var styleInfo: StyleInfo? = null
        private set

    private val mAnimMap = HashMap<AnimType, AnimInfo>()

    /**
     * Makes the caption: one label showing [hint] until text is typed, on [video].
     */
    fun init(video: VirtualVideo?, view: VirtualVideoView?, hint: String) {
        captionExtObject = CaptionExtObject().apply {
            addLabel(CaptionItem().apply { hintContent = hint })
            setVirtualVideo(video, view)
        }
        markName = hint
    }

    fun setBubble(info: StyleInfo?) {
        styleInfo = info
        info?.let {
            if (!it.showRectF.isEmpty) {
                captionExtObject.refreshShowRectF(
                    RectF(it.showRectF).apply { offset(captionExtObject.center.x - centerX(), captionExtObject.center.y - centerY()) },
                    true
                )
            }
            captionExtObject.captionItem?.textColor = it.textColor
            captionExtObject.captionItem?.fontFile = it.textFont
        }
        captionExtObject.refresh(true, false)
    }

    fun getAnim(type: AnimType): AnimInfo? = mAnimMap[type]

    fun setAnim(type: AnimType, info: AnimInfo?) {
        if (info == null) mAnimMap.remove(type) else mAnimMap[type] = info
    }

    val animSize: Int
        get() = mAnimMap.size

    /**
     * Hands the animations to the label: out in slot 2; in (or the group loop without one) in
     * slot 1.
     */
    fun refreshAnim() {
        val item = captionExtObject.captionItem ?: return
        val inInfo = mAnimMap[AnimType.TYPE_IN] ?: mAnimMap[AnimType.TYPE_GROUP]
        inInfo?.let { item.setAnimation(1, it.animId, it.animDuration, it.cycleDuration, it.isKok) }
            ?: item.setAnimation(1, 0, 0f, 0f, false)
        mAnimMap[AnimType.TYPE_OUT]?.let { item.setAnimation(2, it.animId, it.animDuration, it.cycleDuration, it.isKok) }
            ?: item.setAnimation(2, 0, 0f, 0f, false)
        captionExtObject.refresh(false, false)
    }

    /** Brings the part into the engine again after the draft is read back. */
    fun registered() {
        mAnimMap.values.forEach { it.registered() }
        refreshAnim()
    }

    fun onCopy(): SubtitleInfo {
        val info = SubtitleInfo()
        copyTo(info)
        info.captionExtObject = CaptionExtObject(captionExtObject)
        info.mHideDashed = mHideDashed
        info.ttfInfo = ttfInfo?.onCopy()
        info.flowerInfo = flowerInfo?.onCopy()
        info.styleInfo = styleInfo?.onCopy()
        mAnimMap.forEach { (type, anim) -> info.mAnimMap[type] = anim.onCopy() }
        return info
    }

    /**
     * Back to the caption's first place: its designed size in the middle, unrotated.
     */
    fun onReset() {
        captionExtObject.refreshShowRectF(RectF(captionExtObject.originShow), true)
        captionExtObject.center = PointF(0.5f, 0.5f)
        captionExtObject.rotateCaption = 0f
    }

    companion object {
        @JvmStatic
        fun readTemplateJson(root: String, asp: Float, json: JSONObject): SubtitleInfo? =
            SubtitleInfo().takeIf { it.readTemplate(root, json) }
    }
}
