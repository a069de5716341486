package com.dalrivio.veflow.manager

import com.dalrivio.veflow.bean.ProjectDraft
import com.dalrivio.veflow.bean.data.CollageInfo
import com.dalrivio.veflow.bean.data.StickerInfo
import com.vecore.VirtualVideo
import com.vecore.exception.InvalidArgumentException
import com.vecore.models.MediaObject

/**
 * Builds the engine's timeline from a draft.
 */
object DataManager {

    /** The draft's media scene and music, for the draft's duration, at the draft's ratio. */
    fun loadShort(video: VirtualVideo, draft: ProjectDraft) {
        video.setPreviewAspectRatio(draft.asp)
        draft.mediaInfo.scene?.let { scene ->
            val copy = scene.copy()
            // The sky goes behind the media, whose matting lets it show through.
            draft.mediaInfo.skyInfo?.getMedia()?.let { copy.allMedia.add(0, it.copy()) }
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
        draft.stickerList.forEach { inertSticker(video, it) }
        draft.subtitleList.forEach { it.captionExtObject.setVirtualVideo(video, null) }
        draft.subtitleTemplateList.forEach { it.captionExtObject.setVirtualVideo(video, null) }
        // Pictures-in-picture over the scene, and the mosaic regions.
        draft.collageList.forEach { updateCollage(video, it) }
        draft.mosaicList.forEach { it.init(video, null) }
    }

    /** Puts the sticker's first picture on the timeline at its place. */
    fun inertSticker(video: VirtualVideo?, sticker: StickerInfo) {
        video ?: return
        val pic = sticker.styleInfo.frameArray.firstOrNull()?.pic ?: return
        sticker.mediaObject = try {
            MediaObject(pic)
        } catch (e: InvalidArgumentException) {
            return
        }
        updateSticker(video, sticker, false)
        video.addSticker(sticker.mediaObject)
    }

    fun deleteSticker(video: VirtualVideo?, sticker: StickerInfo) {
        sticker.mediaObject?.let { video?.removeSticker(it) }
        sticker.mediaObject = null
    }

    /** Hands the sticker's place, angle, mirroring and time to its picture on the timeline. */
    fun updateSticker(video: VirtualVideo?, sticker: StickerInfo?, refresh: Boolean) {
        sticker ?: return
        sticker.mediaObject?.apply {
            showRectF = sticker.showRectF
            showAngle = sticker.angle.toInt()
            flipType = sticker.flipType
            setTimelineRange(sticker.timelineFrom, sticker.timelineTo)
            if (refresh) refresh()
        }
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
