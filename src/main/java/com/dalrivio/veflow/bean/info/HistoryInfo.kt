package com.dalrivio.veflow.bean.info

import com.dalrivio.veflow.bean.ProjectDraft

/**
 * One row of the undo history: the change's [name] and what the draft held before it.
 */
abstract class HistoryInfo(val name: String) {

    /** Puts the kept state back into [draft]; returns what has to be rebuilt. */
    abstract fun restore(draft: ProjectDraft): Int
}
