package com.dalrivio.veflow.manager

import com.dalrivio.veflow.bean.ProjectDraft
import com.dalrivio.veflow.bean.data.CollageInfo
import com.vecore.VirtualVideo

/**
 * Builds the engine's timeline from a draft.
 */
object DataManager {

    /** The draft's media scene, for the draft's duration, at the draft's ratio. */
    fun loadShort(video: VirtualVideo, draft: ProjectDraft) {
        video.setPreviewAspectRatio(draft.asp)
        draft.mediaInfo.scene?.let { scene ->
            val copy = scene.copy()
            // The sky goes behind the media, whose matting lets it show through.
            draft.mediaInfo.skyInfo?.getMedia()?.let { copy.allMedia.add(0, it.copy()) }
            copy.allMedia.forEach { it.setTimelineRange(0f, draft.duration) }
            video.addScene(copy)
        }
        // Pictures-in-picture over the scene, and the mosaic regions.
        draft.collageList.forEach { updateCollage(video, it) }
        draft.mosaicList.forEach { it.init(video, null) }
    }

    /** Puts [collage]'s media over the video (once). */
    fun updateCollage(video: VirtualVideo?, collage: CollageInfo) {
        video ?: return
        if (!video.getPIPMediaObjects().contains(collage.mediaObject)) video.addPIPMediaObject(collage.mediaObject)
    }

    fun deleteCollage(video: VirtualVideo?, collage: CollageInfo) {
        video?.deletePIPMediaObject(collage.mediaObject)
    }
}
