package com.dalrivio.veflow.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalrivio.veflow.bean.ProjectDraft
import com.dalrivio.veflow.bean.info.HistoryInfo
import com.dalrivio.veflow.entry.FlowSdkInit
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The editor's draft, shared by the editor screen and its menus: playback state, rebuild requests,
 * the undo history and saving.
 */
class FlowViewModel : ViewModel() {

    lateinit var shortVideo: ProjectDraft
        private set

    /** true while the preview plays. */
    val mPlayStatue = MutableLiveData(false)

    /** What the preview has to rebuild (ProjectDraftBuild/Effect/Music). */
    val mRefresh: LiveData<Int> = MutableLiveData()

    /** Undo history, oldest first; each entry holds the state before its change. */
    val mUndoList: MutableList<HistoryInfo> = ArrayList()
    val mUndoSize: LiveData<Int> = MutableLiveData(0)

    /** Opens the draft [id]: its row and its config.json. */
    suspend fun loadDraft(id: Long): ProjectDraft? {
        val draft = FlowSdkInit.draftSource.queryDraft(id) ?: return null
        shortVideo = ProjectDraft(draft).apply {
            recoverDraftJson()
            restoreRegistered()
        }
        return shortVideo
    }

    fun onRefresh(type: Int) {
        (mRefresh as MutableLiveData).value = type
    }

    /** A change was made; [undo] (null when the panel already kept one) goes onto the history. */
    fun onModifyDraft(undo: HistoryInfo?) {
        undo?.let {
            mUndoList.add(it)
            (mUndoSize as MutableLiveData).value = mUndoList.size
        }
    }

    /** Takes back the history from [index] on, newest first; with an empty history nothing. */
    fun onUndo(index: Int) {
        while (mUndoList.size > maxOf(index, 0)) {
            onRefresh(mUndoList.removeAt(mUndoList.size - 1).restore(shortVideo))
        }
        (mUndoSize as MutableLiveData).value = mUndoList.size
    }

    /** Writes config.json and the draft's change time. */
    fun saveDraft(): Job = viewModelScope.launch {
        shortVideo.saveDraftJson()
        shortVideo.draft.updateTime = System.currentTimeMillis()
        FlowSdkInit.updateDraft(shortVideo.draft)
    }
}
