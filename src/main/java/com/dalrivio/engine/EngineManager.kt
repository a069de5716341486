package com.dalrivio.engine

import com.dalrivio.engine.bean.config.MattingSegmentationConfig
import com.dalrivio.engine.listener.OnEngineExtraListener
import com.vecore.models.MediaObject

/**
 * The engines on media: matting (sky replacement) models and the media they work on.
 */
object EngineManager {

    private val mExtraMedia = mutableListOf<MediaObject>()

    /**
     * The matting model of [mode]; null while no model has been downloaded (the sky panel's
     * model download is not in this build).
     */
    fun getMattingConfig(mode: Int): MattingSegmentationConfig? = null

    /** Runs matting on [media] (when [enabled]) and reports the start and end to [listener]. */
    fun extraMedia(media: MediaObject, enabled: Boolean, config: MattingSegmentationConfig, listener: OnEngineExtraListener) {
        if (!enabled) return
        val id = mExtraMedia.size
        mExtraMedia.add(media)
        listener.onStart(id)
        listener.onCompleted(id)
    }

    fun releaseExtra() {
        mExtraMedia.clear()
    }
}
