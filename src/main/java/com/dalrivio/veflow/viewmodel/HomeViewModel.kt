/*
 * Holds the home screen's drafts and example categories, each loaded through a switchMap that
 * re-queries its source whenever a trigger LiveData emits. The fresh methods post the unchanged
 * "0" to fire those reloads. The draft and example lists are caches the caller fills with the set
 * methods. updateCloud compares cached drafts with a cloud listing and unlinks drafts no longer
 * present there. Deletes run on the IO dispatcher and remove the database record before the
 * draft's local files.
 */
package com.dalrivio.veflow.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vecore.base.lib.utils.FileUtils
import com.dalrivio.veflow.bean.data.CategoryInfo
import com.dalrivio.veflow.bean.info.DraftCloudInfo
import com.dalrivio.veflow.db.entity.Draft
import com.dalrivio.veflow.entry.FlowSdkInit
import com.dalrivio.veflow.viewmodel.source.CategorySource
import com.dalrivio.veflow.viewmodel.source.DraftSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HomeViewModel : ViewModel() {
    private var mDraftSource: DraftSource = FlowSdkInit.getDraftSource()

    var currentDraft = MutableLiveData<Draft?>()
    /**
     * Uses postValue, so it can be called from any thread, and observers get the value later on
     * the main thread.
     */
    fun setCurrent(info: Draft?) {
        this.currentDraft.postValue(info)
    }

    fun deleteDraft(info: Draft) {
        viewModelScope.launch(Dispatchers.IO) {
            delay(500)
            mDraftSource.deleteDraft(info)
            FileUtils.deleteAll(info.localpath)
        }
    }

    fun deleteDraftList(infoList: List<Draft>) {
        viewModelScope.launch(Dispatchers.IO) {
            // Runs sequentially inside one IO coroutine, so each draft's record and files are
            // removed before the next draft is handled.
            for (info in infoList) {
                mDraftSource.deleteDraft(info)
                FileUtils.deleteAll(info.localpath)
            }
        }
    }

    fun updateDraft(info: Draft) {
        viewModelScope.launch(Dispatchers.IO) {
            mDraftSource.updateDraft(info)
        }
    }

    /*
    多端协同
     */
    fun updateCloud(list: List<DraftCloudInfo>) {
        // Runs on the view model's default dispatcher and reads the cached list, so setDraftList
        // must have been called first. For example, a draft with cloudId "a" checked against cloud
        // ubids ["b"] is not found, so its cloudId is cleared and saved.
        viewModelScope.launch {
            val draftList = _draftList
            for (draft in draftList) {
                // Drafts never linked to the cloud are skipped.
                val cloudDraftId = draft.cloudId ?: continue
                var find = false
                for (draftCloud in list) {
                    if (draftCloud.cloudDraft.ubid == cloudDraftId) {
                        find = true
                        break
                    }
                }
                if (find.not()) {
                    draft.cloudId = null
                    updateDraft(draft)
                }
            }
            freshDraft()
        }
    }

    /*
        草稿
     */
    private val _draft = MutableLiveData("0")
    private val _draftList = ArrayList<Draft>()

    /**
     * Each emission of _draft, even a repeated "0", makes this query every draft again for the
     * configured uuid.
     */
    val draftLiveData = Transformations.switchMap(_draft) {
        mDraftSource.getAllDraft(FlowSdkInit.getFlowConfig().uuid)
    }


    /**
     * Returns the backing list itself, so changes made through it change the cache.
     */
    val draftList: MutableList<Draft>
        get() = _draftList


    fun setDraftList(list: List<Draft>) {
        _draftList.clear()
        _draftList.addAll(list)
    }

    fun freshDraft() {
        _draft.postValue("0")
    }


    /*
    示例
     */
    private val minVerExample = MutableLiveData("0")
    private val _exampleList = ArrayList<CategoryInfo>()

    val example = Transformations.switchMap(minVerExample) {
        CategorySource.getData("flow_model_list")
    }

    val exampleList: MutableList<CategoryInfo>
        get() = _exampleList

    fun setExampleList(list: List<CategoryInfo>) {
        _exampleList.clear()
        _exampleList.addAll(list)
    }

    fun freshExample() {
        minVerExample.postValue("0")
    }

    fun freshAll() {
        freshDraft()
        freshExample()
    }

}
