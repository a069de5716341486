/*
 * Holds the draft's main picture or video as an engine Scene, plus an optional sky replacement and
 * at most one animation per AnimType. The media is always the scene's first media object. setAnim
 * registers the animations and refreshes that media at once. Template writing needs moveFile
 * before toTemplateJson. readTemplateJson builds a fresh MediaObject and scene, turning the stored
 * crop fractions back into pixels.
 */
package com.dalrivio.veflow.bean.data

import android.graphics.RectF
import com.dalrivio.veflow.bean.type.AnimType
import com.dalrivio.veflow.bean.info.template.SizeInfo
import com.dalrivio.veflow.utils.FlowPathUtils
import com.dalrivio.veflow.utils.fileExists
import com.vecore.Scene
import com.vecore.VirtualVideo
import com.vecore.exception.InvalidArgumentException
import com.vecore.models.MediaObject
import org.json.JSONException
import org.json.JSONObject

/**
 * The draft's main picture or video: the scene holding it and the sky replacement on it.
 */
class MediaInfo : BaseInfo() {
    var scene: Scene? = null
    var skyInfo: SkyInfo? = null

    @Transient
    private var movePath: String? = null

    /**
     * Null when there is no scene or the scene holds no media.
     */
    val mediaObject: MediaObject?
        get() = scene?.allMedia?.firstOrNull()

    /** The media's animations, one per type (entrance, exit, group). */
    private val animMap = mutableMapOf<AnimType, AnimInfo>()

    /**
     * Brings the media's settings into the engine again after the draft is read back.
     */
    fun registered() {
        refreshAnim()
    }

    fun getAnim(type: AnimType): AnimInfo? = animMap[type]

    fun setAnim(type: AnimType, anim: AnimInfo?) {
        if (anim == null) {
            animMap.remove(type)
        } else {
            // The map key overrides the type the animation carried, so animType always matches its
            // slot.
            anim.animType = type
            animMap[type] = anim
        }
        // Also runs after a removal, so the remaining animations are registered again and the
        // media is refreshed.
        refreshAnim()
    }

    fun getAnimSize(): Int = animMap.size

    /** Registers the animations (with their durations) and refreshes the media in the engine. */
    fun refreshAnim() {
        animMap.values.forEach { it.registered() }
        mediaObject?.refresh()
    }

    fun onCopy(): MediaInfo {
        val info = MediaInfo()
        info.scene = scene?.copy()
        info.skyInfo = skyInfo?.onCopy()
        animMap.forEach { (type, anim) -> info.animMap[type] = anim.onCopy() }
        return info
    }

    override fun moveFile(rootPath: String, subdirectory: String): Boolean {
        // The media file is copied first, and if that fails the sky is never tried. With no sky,
        // success depends on the media copy alone.
        movePath = copyToTemplate(mediaObject?.mediaPath, rootPath, subdirectory) ?: return false
        return skyInfo?.moveFile(rootPath, subdirectory) ?: true
    }

    override fun toTemplateJson(): JSONObject? {
        val media = mediaObject ?: return null
        // Needs both a media object and a successful moveFile; otherwise nothing is written.
        val path = movePath ?: return null
        return try {
            JSONObject().apply {
                put(KEY_PATH, path)
                val clip = media.clipRectF
                // The crop is stored as fractions of the media size. For example, a left edge of
                // 192 on a 1920-wide media becomes 0.1. An empty clip writes no crop at all.
                if (!clip.isEmpty) {
                    put(KEY_CROP, SizeInfo(RectF(clip.left / media.width, clip.top / media.height, clip.right / media.width, clip.bottom / media.height)).toJson())
                }
                put(KEY_SHOW, SizeInfo(media.showRectF).toJson())
                put(KEY_ANGLE, media.showAngle)
                skyInfo?.toTemplateJson()?.let { put(KEY_SKY, it) }
            }
        } catch (e: JSONException) {
            null
        }
    }

    companion object {
        private const val KEY_PATH = "path"
        private const val KEY_CROP = "cropRectF"
        private const val KEY_SHOW = "showRectF"
        private const val KEY_ANGLE = "angle"
        private const val KEY_SKY = "sky"

        @JvmStatic
        fun readTemplateJson(root: String, json: JSONObject): MediaInfo? {
            val path = FlowPathUtils.getFilePath(root, json.optString(KEY_PATH))
            if (!path.fileExists()) return null
            // A file the engine refuses as media gives null instead of a partial info.
            val media = try {
                MediaObject(path)
            } catch (e: InvalidArgumentException) {
                return null
            }
            json.optJSONObject(KEY_CROP)?.let {
                val crop = SizeInfo().apply { readJson(it) }.rectF
                // The fractions are multiplied back by this media's size, so 0.1 × 1920 gives 192
                // again.
                media.setClipRectF(RectF(crop.left * media.width, crop.top * media.height, crop.right * media.width, crop.bottom * media.height))
            }
            json.optJSONObject(KEY_SHOW)?.let { media.setShowRectF(SizeInfo().apply { readJson(it) }.rectF) }
            // A missing angle reads as 0.
            media.setShowAngle(json.optInt(KEY_ANGLE))
            // Turns off the engine's default animation for images on the rebuilt media.
            media.setClearImageDefaultAnimation(true)
            return MediaInfo().apply {
                // A new scene holding only this media, so mediaObject finds it as the first media.
                scene = VirtualVideo.createScene().apply { addMedia(media) }
                // A sky that is missing or fails to read is simply left null.
                skyInfo = json.optJSONObject(KEY_SKY)?.let { SkyInfo.readTemplateJson(root, it) }
            }
        }
    }
}
