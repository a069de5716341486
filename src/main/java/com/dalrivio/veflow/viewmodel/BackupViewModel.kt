/*
 * Backs the draft backup screen with a locally stored draft list, a cloud draft list and an upload
 * queue. The two lists load through switchMap: refresh and freshCloud put a new uuid into a
 * trigger LiveData, and the draft source query for that uuid replaces the previous one. Each
 * trigger starts at "0", so the first observer gets a query with that value before any refresh.
 * Plain ArrayLists hold the shown lists and the upload queue, and uploadLiveData and
 * uploadProgressLiveData carry upload signals.
 */
package com.dalrivio.veflow.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.dalrivio.common.base.BaseFragment
import com.dalrivio.veflow.bean.ProjectDraft
import com.dalrivio.veflow.bean.info.BackupInfo
import com.dalrivio.veflow.bean.info.DraftCloudInfo
import com.dalrivio.veflow.db.entity.Draft
import com.dalrivio.veflow.entry.FlowSdkInit
import com.dalrivio.veflow.viewmodel.source.DraftSource

/**
 * 数据恢复
 */
class BackupViewModel : ViewModel()
{
    /**
     * 本地草稿刷新
     */
    private val _backupLiveData = MutableLiveData("0")

    /**
     * 草稿本地数据
     */
    private var mDraftSource = FlowSdkInit.draftSource

    /**
     * Shows how far the copy [taskID] of an example's resources has got on [fragment]'s loading
     * dialog.
     */
    fun copyRes(fragment: BaseFragment, progress: Int, path: String?, format: String?, taskID: Int) {
        // The dialog text is the percentage, so progress 42 shows as "42%".
        fragment.showLoading("$progress%", false, false)
    }

    /**
     * Suspends until the draft source stores the draft and returns its Long result.
     */
    suspend fun insertDraft(info:ProjectDraft):Long{
        return mDraftSource.insertDraft(info)
    }

    /**
     * 本地保存的草稿
     */
    private val _dataLiveData = Transformations.switchMap(_backupLiveData) {
        FlowSdkInit.draftSource.getAllDraft(it)
    }

    /**
     * 获取草稿的数据
     */
    fun getDataLiveData(): LiveData<List<Draft>>
    {
        return _dataLiveData
    }

    /**
     * 本地草稿compose的显示列表
     */
    private val _dataList = ArrayList<BackupInfo>()

    /**
     * 设置列表数据
     */
    fun addDataList(list: List<BackupInfo>)
    {
        // Replaces the contents instead of appending, so the list matches the last call.
        _dataList.clear()
        _dataList.addAll(list)
    }

    /**
     * 获取展示数据列表
     */
    fun getDataList(): List<BackupInfo>
    {
        // Returns the backing list itself, so later addDataList calls change what callers hold.
        return _dataList
    }

    /**
     * 刷新本地草稿列表
     */
    fun refresh()
    {
        // Uses setValue, so this must run on the main thread.
        _backupLiveData.value = FlowSdkInit.flowConfig.uuid
    }

    /**
     * 上传草稿数据
     */
    private val _uploadList = ArrayList<BackupInfo>()

    /**
     * 开始上传通知
     */
    val uploadLiveData = MutableLiveData(true)

    /**
     * 本地草稿上传进度显示
     */
    val uploadProgressLiveData = MutableLiveData<BackupInfo?>(null)

    /**
     * 设置具体的上传列表
     */
    fun setUploadList(list: List<BackupInfo>)
    {
        list.forEach {
            // contains relies on BackupInfo equality, so queued entries are not added twice and
            // new ones go to the end.
            if (!_uploadList.contains(it))
            {
                _uploadList.add(it)
            }
        }
    }

    /**
     * 获取上传列表
     */
    fun getUploadList(): MutableList<BackupInfo>
    {
        // Returns the backing list itself, so edits through it, and deleteUpload, are shared.
        return _uploadList
    }

    /**
     * 开始上传
     */
    fun startUpload()
    {
        // postValue may be called from any thread; several posts before the main thread runs
        // deliver only the last.
        uploadLiveData.postValue(true)
    }

    /**
     * 删除上传任务
     */
    fun deleteUpload(info: BackupInfo)
    {
        _uploadList.remove(info)
    }

    /**
     * 刷新上传进度
     */
    fun refreshProgress(info: BackupInfo? = null)
    {
        // With no argument this posts null.
        uploadProgressLiveData.postValue(info)
    }

    /**
     * 是否可以上传
     */
    fun isCanUpload(draft: Draft): Boolean
    {
        _uploadList.forEach {
            // Matches by draft id, not by BackupInfo equality, so any queued entry for the same
            // draft blocks another upload; an empty queue returns true.
            if (draft.id == it.draft.id)
            {
                return false
            }
        }
        return true
    }

    /**
     * 云端草稿列表
     */
    private val _cloudDraftList = ArrayList<DraftCloudInfo>()
    /**
     * 云端草稿刷新
     */
    private val _cloudDraft = MutableLiveData("0")

    /**
     * 获取云端草稿
     */
    private val _cloudDraftLiveData = Transformations.switchMap(_cloudDraft) {
        // freshCloud posts a uuid here, and switchMap drops the running cloud query for the new
        // one.
        mDraftSource.getCloudDraft(it)
    }

    fun getCloudDraftLiveData(): LiveData<Result<List<DraftCloudInfo>>>
    {
        return _cloudDraftLiveData
    }

    fun freshCloud(uuid: String)
    {
        _cloudDraft.postValue(uuid)
    }

    /**
     * 删除云端草稿
     */
    fun deleteCloudDraft(uuid: String,ubid:String): LiveData<Result<String>>
    {
        // The deletion result arrives on its own LiveData and does not reload the cloud list;
        // freshCloud does that.
        return mDraftSource.deleteCloudDraft(uuid,ubid)
    }

    /**
     * 设置列表数据
     */
    fun setCloudDraftList(list: List<DraftCloudInfo>)
    {
        // Replaces the contents, as addDataList does.
        _cloudDraftList.clear()
        _cloudDraftList.addAll(list)
    }

    /**
     * 获取展示数据列表
     */
    fun getCloudDraftList(): List<DraftCloudInfo>
    {
        return _cloudDraftList
    }
}
