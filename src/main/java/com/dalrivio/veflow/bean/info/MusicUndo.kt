/*
 * Undo record that swaps the draft's whole music list for the kept one and asks only for a music
 * rebuild.
 */
package com.dalrivio.veflow.bean.info

import com.dalrivio.veflow.bean.ProjectDraft
import com.dalrivio.veflow.bean.data.MusicInfo
import com.dalrivio.veflow.bean.type.ProjectDraftMusic

class MusicUndo(name: String, private val musicList: List<MusicInfo>) : HistoryInfo(name) {

    override fun restore(draft: ProjectDraft): Int {
        // Clearing first leaves exactly the kept entries, in their kept order.
        draft.musicList.clear()
        draft.musicList.addAll(musicList)
        return ProjectDraftMusic
    }
}
