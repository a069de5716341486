package com.dalrivio.veflow.bean.info

import com.dalrivio.veflow.bean.ProjectDraft
import com.dalrivio.veflow.bean.data.MediaInfo
import com.dalrivio.veflow.bean.type.ProjectDraftBuild

/** The main media (with its animations) before a change. */
class MediaUndo(name: String, private val mediaInfo: MediaInfo) : HistoryInfo(name) {

    override fun restore(draft: ProjectDraft): Int {
        draft.mediaInfo = mediaInfo
        return ProjectDraftBuild
    }
}
