/*
 * Uploads a queue of backup drafts to the cloud one at a time. startUpload stores the list and,
 * when idle and online, uploadNext picks the first WAIT or FAIL_AGAIN entry and packs it with
 * BackupDraftHelper.backupDraft into a zip and a cover file. upload then sends both files through
 * DraftSource, updating an existing cloud draft or creating one. onSuccess and onFailed clear the
 * busy flag and call uploadNext, so the queue drains as a chain of callbacks. Byte progress
 * reaches observers through progressLiveData, and every coroutine runs under one Job that is
 * cancelled on ON_DESTROY.
 */
package com.dalrivio.veflow.helper

import android.content.Context

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.asFlow

import com.dalrivio.common.utils.NetWorkUtils
import com.dalrivio.common.utils.ToastUtils
import com.dalrivio.veflow.R
import com.dalrivio.veflow.bean.info.BackupInfo
import com.dalrivio.veflow.bean.type.UploadStatue
import com.dalrivio.veflow.entry.FlowSdkInit
import com.dalrivio.veflow.viewmodel.source.DraftSource

import java.io.File
import java.io.IOException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import okio.Buffer
import okio.BufferedSink
import okio.source
import okio.Source

class UploadDraftHelper(var context: Context) : LifecycleObserver{

    /**
     * The caller's list is held by reference, and successful items are removed from it.
     */
    private var mDataList: MutableList<BackupInfo>? = null
    /**
     * Busy flag that keeps the upload to one draft at a time. It is set before work starts and
     * cleared in onSuccess or onFailed.
     */
    private var mUploadIng = false
    private var mDraftSource: DraftSource = FlowSdkInit.draftSource

    /**
     * Parent of every coroutine launched in mUploadScope, so cancelling it stops packing and
     * uploads that are still running.
     */
    private val mJob = Job()
    private var mUploadScope = CoroutineScope(mJob)

    /**
     * Holds the item being uploaded, with its running progress, or null between items.
     */
    private val progressLiveData = MutableLiveData<BackupInfo?>(null)

    fun getProgress(): MutableLiveData<BackupInfo?> {
        return progressLiveData
    }

    /**
     * While an upload runs, only the list reference is replaced, and the running chain reads the
     * new list on its next uploadNext.
     */
    fun startUpload(backupInfo: MutableList<BackupInfo>) {
        mDataList = backupInfo
        if (!mUploadIng && backupInfo.size > 0 && judgment()) {
            uploadNext()
        }
    }

    /**
     * Starts the first waiting draft; shows a prompt when none is left to upload.
     */
    private fun uploadNext() {
        if (mUploadIng) {
            return
        }
        mDataList?.apply {
            if (size > 0) {
                val iterator = this.iterator()
                while (iterator.hasNext()) {
                    val data = iterator.next()
                    // Items marked FAIL are skipped. onFailed sets FAIL, so a failed item is not
                    // retried in the same chain.
                    if (data.uploadStatue == UploadStatue.WAIT
                            || data.uploadStatue == UploadStatue.FAIL_AGAIN
                    ) {
                        if (!judgment()) {
                            mUploadIng = false
                            return
                        }
                        // Set before launching, so a repeated call returns at the guard above.
                        mUploadIng = true
                        mUploadScope.launch(Dispatchers.IO) {
                            val draftInfo = data.draft
                            BackupDraftHelper.backupDraft(
                                    draftInfo,
                                    { zip, cover ->
                                        mUploadScope.launch(Dispatchers.IO) {
                                            // Launched in a coroutine because upload is a suspend
                                            // function and this callback is not.
                                            upload(data, File(zip), File(cover))
                                        }
                                    },
                                    { msg ->
                                        onFailed(data, msg)
                                    }
                            )
                        }
                        // Only one item is started here. The next one is started from onSuccess or
                        // onFailed.
                        return
                    }
                }
                // Reached when items remain but none is waiting, such as when every remaining item
                // is FAIL.
                mUploadScope.launch(Dispatchers.Main) {
                    ToastUtils.show(context, context.getString(R.string.flow_upload_failed_prompt))
                }
            } else {
                // An empty list means every item succeeded, because successes are removed.
                mUploadScope.launch(Dispatchers.Main) {
                    ToastUtils.show(context, context.getString(R.string.flow_upload_completed))
                }
            }
        }

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(){
        mJob.cancel()
    }

    suspend fun upload(info: BackupInfo, zip: File, cover: File) {
        // True only when both the zip and the cover exist.
        if (!(!zip.exists() || !cover.exists())) {
            info.progress = 0
            // Both request bodies add to the same info.progress, so progress climbs toward this
            // sum. For example, a 10,000-byte zip and a 2,000-byte cover give 12,000.
            info.totalSize = zip.length() + cover.length()
            info.uploadStatue = UploadStatue.UPLOAD
            progressLiveData.postValue(info)
            if (info.update && info.draft.cloudId != null) {
                mDraftSource.updateCloudDraft(
                        FlowSdkInit.flowConfig.uuid,
                        info.draft.cloudId!!,
                        0f,
                        info.draft.name,
                        createCustomRequestBody(zip, info),
                        createCustomRequestBody(cover, info)).asFlow().collect { result ->
                    if (result.isSuccess) {
                        onSuccess(info)
                    } else {
                        // Once failNum is above three, the cloud id is cleared, so the next
                        // attempt takes the create path instead.
                        if (info.failNum > 3) {
                            info.draft.cloudId = null
                        }
                        onFailed(info, result.toString())
                    }
                }
            } else {
                mDraftSource.createCloudDraft(
                        FlowSdkInit.flowConfig.uuid,
                        0F,
                        info.draft.name,
                        createCustomRequestBody(zip, info),
                        createCustomRequestBody(cover, info)).asFlow().collect { result ->
                    if (result.isSuccess) {
                        // Keeps the id returned by the server, so later updates target this draft.
                        result.getOrNull()?.apply {
                            info.draft.cloudId = this
                        }
                        onSuccess(info)
                    } else {
                        onFailed(info, result.toString())
                    }
                }
            }
        } else {
            onFailed(info, "zip or cover is null")
        }
    }

    private fun onSuccess(info: BackupInfo) {
        info.uploadStatue = UploadStatue.SUCCESS
        info.draft.cloudTime = System.currentTimeMillis()
        mUploadScope.launch {
            // The draft is saved in its own coroutine, and the queue goes on without waiting for
            // it.
            mDraftSource.updateDraft(info.draft)
        }

        mDataList?.remove(info)
        mUploadIng = false
        progressLiveData.postValue(null)
        uploadNext()
    }

    fun onFailed(info: BackupInfo, msg: String?) {
        info.uploadStatue = UploadStatue.FAIL
        info.errorMsg = msg
        mUploadIng = false
        progressLiveData.postValue(null)
        uploadNext()
    }

    /**
     * Checked before each item, so losing the network stops the chain with the busy flag cleared.
     */
    private fun judgment(): Boolean {
        if (!NetWorkUtils.isConnected(context)) {
            ToastUtils.show(context, context.getString(R.string.common_check_network))
            return false
        }
        return true
    }

    /**
     * The body streams the file in 2048-byte reads and posts progress after each one. A 5,000-byte
     * file is read as 2048, 2048 and 904 bytes, and then -1 ends the loop.
     */
    private fun createCustomRequestBody(file: File, info: BackupInfo): RequestBody {
        return object : RequestBody() {
            override fun contentType(): MediaType? {
                return MultipartBody.FORM
            }

            override fun contentLength(): Long {
                return file.length()
            }

            override fun writeTo(sink: BufferedSink) {
                var source: Source? = null
                try {
                    source = file.source()
                    val buf = Buffer()
                    var read: Long
                    while (source.read(buf, 2048L).also { read = it } != -1L) {
                        sink.write(buf, read)
                        info.progress = info.progress + read
                        progressLiveData.postValue(info)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Other exceptions are wrapped, so callers only see the IOException that
                    // writeTo declares.
                    throw if (e is IOException) e else IOException(e)
                } finally {
                    // The file source is closed whether the copy succeeds or fails.
                    source?.close()
                }
            }
        }
    }

}
