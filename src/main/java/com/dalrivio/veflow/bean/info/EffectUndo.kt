/*
 * Undo record for the draft's effect. Restoring asks only for an effects rebuild, not a full
 * timeline build.
 */
package com.dalrivio.veflow.bean.info

import com.dalrivio.veflow.bean.ProjectDraft
import com.dalrivio.veflow.bean.data.EffectInfo
import com.dalrivio.veflow.bean.type.ProjectDraftEffect

/** The effect before a change (empty: none). */
class EffectUndo(name: String, private val effectList: List<EffectInfo>) : HistoryInfo(name) {

    override fun restore(draft: ProjectDraft): Int {
        // Only the first kept entry is used, and an empty list clears the effect to null.
        draft.effectInfo = effectList.firstOrNull()
        return ProjectDraftEffect
    }
}
