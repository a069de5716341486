/*
 * Undo record that swaps the draft's sticker list for the kept one and asks for a full timeline
 * build.
 */
package com.dalrivio.veflow.bean.info

import com.dalrivio.veflow.bean.ProjectDraft
import com.dalrivio.veflow.bean.data.StickerInfo
import com.dalrivio.veflow.bean.type.ProjectDraftBuild

/**
 * A null name is stored as an empty string.
 */
class StickerUndo(name: String?, private val list: List<StickerInfo>) : HistoryInfo(name.orEmpty()) {

    override fun restore(draft: ProjectDraft): Int {
        draft.stickerList.clear()
        draft.stickerList.addAll(list)
        return ProjectDraftBuild
    }
}
