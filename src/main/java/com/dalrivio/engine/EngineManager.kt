package com.dalrivio.engine

import android.graphics.Bitmap
import com.dalrivio.engine.bean.config.MattingSegmentationConfig
import com.dalrivio.engine.listener.OnEngineExtraListener
import com.dalrivio.engine.listener.OnEngineSegmentationListener
import com.dalrivio.engine.segmentation.segmentation.MattingSegmentation
import com.lannovo.analyzer.ModelAssetHelper
import com.vecore.models.MediaObject

/**
 * The engines on media: matting (sky replacement) models and the media they work on.
 */
object EngineManager {

    private val mExtraMedia = mutableListOf<MediaObject>()
    private var mMatting: MattingSegmentation? = null

    /**
     * The matting model of [mode]; null while its files have not been downloaded
     * ([ModelAssetHelper]).
     */
    fun getMattingConfig(mode: Int): MattingSegmentationConfig? {
        val helper = ModelAssetHelper()
        if (!helper.checkModel(false)) return null
        return MattingSegmentationConfig(mode, helper.binPath, helper.paramPath)
    }

    /**
     * Mattes [bitmap] with the model of [config] (the engine is made once per model) and hands the
     * result to [listener].
     */
    fun asyncSegmentation(bitmap: Bitmap, config: MattingSegmentationConfig, listener: OnEngineSegmentationListener) {
        val engine = mMatting?.takeIf { (it.config as MattingSegmentationConfig).sameModel(config) }
            ?: MattingSegmentation(config).also {
                mMatting?.release()
                it.create()
                mMatting = it
            }
        engine.asyncProcess(bitmap, listener)
    }

    private fun MattingSegmentationConfig.sameModel(other: MattingSegmentationConfig) =
        mode == other.mode && binPath == other.binPath && protoPath == other.protoPath

    /** Runs matting on [media] (when [enabled]) and reports the start and end to [listener]. */
    fun extraMedia(media: MediaObject, enabled: Boolean, config: MattingSegmentationConfig, listener: OnEngineExtraListener) {
        if (!enabled) return
        val id = mExtraMedia.size
        mExtraMedia.add(media)
        listener.onStart(id)
        listener.onCompleted(id)
    }

    /**
     * Switches the matting of [media] (a sky behind it) on or off.
     */
    fun modifyExtra(media: MediaObject, enabled: Boolean) {
        mExtraMedia.removeAll { it.mediaPath == media.mediaPath }
        if (enabled) mExtraMedia.add(media)
    }

    fun releaseExtra() {
        mExtraMedia.clear()
    }
}
