/*
 * Holds draft state. Posting to _draft re-runs the switchMap, which returns
 * FlowSdkInit.getAllDraft, so freshDraft reloads the list that draftLiveData observers see.
 * Deletes and updates go through FlowSdkInit in viewModelScope. _draftList is a separate copy that
 * setDraftList fills.
 */
package com.lannovo.demo.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vecore.base.lib.utils.FileUtils
import com.dalrivio.veflow.db.entity.Draft
import com.dalrivio.veflow.entry.FlowSdkInit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FlowDraftViewModel : ViewModel() {

    private val _draft = MutableLiveData("0")
    val draftLiveData: LiveData<List<Draft>> = Transformations.switchMap(_draft) {
        FlowSdkInit.getAllDraft()
    }
    private val _draftList = arrayListOf<Draft>()
    var currentDraft = MutableLiveData<Draft>()

    fun setCurrent(info: Draft?) {
        currentDraft.postValue(info)
    }

    fun deleteDraft(info: Draft) {
        // Runs on the IO dispatcher after a 500 ms pause, and removes the database record before
        // the files under localpath.
        viewModelScope.launch(Dispatchers.IO) {
            delay(500)
            FlowSdkInit.deleteDraft(info)
            FileUtils.deleteAll(info.localpath)
        }
    }

    fun updateDraft(info: Draft) {
        viewModelScope.launch {
            FlowSdkInit.updateDraft(info)
        }
    }

    fun freshDraft() {
        _draft.postValue("0")
    }

    fun setDraftList(list:List<Draft>){
        _draftList.clear()
        _draftList.addAll(list)
    }

    fun getDraftList():MutableList<Draft>{
        // Returns the backing list itself, so changes made by the caller alter it.
        return _draftList
    }

}
