/*
 * Undo record for the draft's toning, which restores as an effects-only rebuild.
 */
package com.dalrivio.veflow.bean.info

import com.dalrivio.veflow.bean.ProjectDraft
import com.dalrivio.veflow.bean.data.ToningInfo
import com.dalrivio.veflow.bean.type.ProjectDraftEffect

class ToningUndo(name: String, private val toningInfo: ToningInfo?) : HistoryInfo(name) {

    override fun restore(draft: ProjectDraft): Int {
        // A null kept value removes the toning.
        draft.toningInfo = toningInfo
        return ProjectDraftEffect
    }
}
