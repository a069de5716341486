package com.dalrivio.veflow.manager

import com.dalrivio.veflow.bean.ProjectDraft
import com.vecore.VirtualVideo

/**
 * Builds the engine's timeline from a draft.
 */
object DataManager {

    /** The draft's media scene (with its sky), for the draft's duration, at the draft's ratio. */
    fun loadShort(video: VirtualVideo, draft: ProjectDraft) {
        video.setPreviewAspectRatio(draft.asp)
        draft.mediaInfo.scene?.let { scene ->
            val copy = scene.copy()
            // The sky goes behind the media, whose matting lets it show through.
            draft.mediaInfo.skyInfo?.getMedia()?.let { copy.allMedia.add(0, it.copy()) }
            copy.allMedia.forEach { it.setTimelineRange(0f, draft.duration) }
            video.addScene(copy)
        }
    }
}
