/*
 * Undo record for the draft's filter. Restoring asks only for an effects rebuild, not a full
 * timeline build.
 */
package com.dalrivio.veflow.bean.info

import com.dalrivio.veflow.bean.ProjectDraft
import com.dalrivio.veflow.bean.data.FilterInfo
import com.dalrivio.veflow.bean.type.ProjectDraftEffect

/** The filter before a change (empty: none). */
class FilterUndo(name: String, private val filterList: List<FilterInfo>) : HistoryInfo(name) {

    override fun restore(draft: ProjectDraft): Int {
        // Only the first kept entry is used, and an empty list clears the filter to null.
        draft.filterInfo = filterList.firstOrNull()
        return ProjectDraftEffect
    }
}
