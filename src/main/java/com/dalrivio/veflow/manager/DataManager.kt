package com.dalrivio.veflow.manager

import com.dalrivio.veflow.bean.ProjectDraft
import com.vecore.VirtualVideo
import com.vecore.exception.InvalidArgumentException

/**
 * Builds the engine's timeline from a draft.
 */
object DataManager {

    /** The draft's media scene and music, for the draft's duration, at the draft's ratio. */
    fun loadShort(video: VirtualVideo, draft: ProjectDraft) {
        video.setPreviewAspectRatio(draft.asp)
        draft.mediaInfo.scene?.let { scene ->
            val copy = scene.copy()
            copy.allMedia.forEach { it.setTimelineRange(0f, draft.duration) }
            video.addScene(copy)
        }
        draft.musicList.forEach {
            try {
                video.addMusic(it.getMusic(draft.duration))
            } catch (e: InvalidArgumentException) {
                e.printStackTrace()
            }
        }
    }
}
