/*
 * Undo record that swaps the draft's subtitle template list for the kept one and asks for a full
 * timeline build.
 */
package com.dalrivio.veflow.bean.info

import com.dalrivio.veflow.bean.ProjectDraft
import com.dalrivio.veflow.bean.data.SubtitleExtInfo
import com.dalrivio.veflow.bean.type.ProjectDraftBuild

class SubtitleExtUndo(name: String, private val list: List<SubtitleExtInfo>) : HistoryInfo(name) {

    override fun restore(draft: ProjectDraft): Int {
        // Clearing first leaves exactly the kept entries, in their kept order.
        draft.subtitleTemplateList.clear()
        draft.subtitleTemplateList.addAll(list)
        return ProjectDraftBuild
    }
}
