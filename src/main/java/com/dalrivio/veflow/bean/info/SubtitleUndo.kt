/*
 * Undo record that swaps the draft's subtitle list for the kept one and asks for a full timeline
 * build.
 */
package com.dalrivio.veflow.bean.info

import com.dalrivio.veflow.bean.ProjectDraft
import com.dalrivio.veflow.bean.data.SubtitleInfo
import com.dalrivio.veflow.bean.type.ProjectDraftBuild

class SubtitleUndo(name: String, private val list: List<SubtitleInfo>) : HistoryInfo(name) {

    override fun restore(draft: ProjectDraft): Int {
        // Clearing first leaves exactly the kept entries, in their kept order.
        draft.subtitleList.clear()
        draft.subtitleList.addAll(list)
        return ProjectDraftBuild
    }
}
