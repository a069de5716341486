/*
 * Packs a saved draft into a zip for backup, and restores such a zip into a new draft record.
 * Backup first recovers the draft JSON and re-exports the selected music tracks one at a time
 * through VirtualVideo. It then writes a template directory and zips it, after checking that a
 * cover path exists. Restore unzips into a cleared directory, rewrites the ownership and time
 * fields, and inserts the draft. Results reach callers through success and failure callbacks, and
 * the music export must finish before packing because it rewrites each track's localPath in place.
 */
package com.dalrivio.veflow.helper

import android.text.TextUtils
import com.vecore.CoreHelper
import com.vecore.VirtualVideo
import com.vecore.base.lib.utils.FileUtils
import com.vecore.exception.InvalidArgumentException
import com.vecore.listener.ExportListener
import com.vecore.models.VideoConfig
import com.dalrivio.veflow.bean.ProjectDraft
import com.dalrivio.veflow.bean.data.MusicInfo
import com.dalrivio.veflow.db.entity.Draft
import com.dalrivio.veflow.entry.FlowSdkInit
import com.dalrivio.veflow.utils.FlowPathUtils
import java.io.IOException
import java.util.Locale
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

object BackupDraftHelper {

    const val ZIP_NAME = "file.zip"
    const val COVER = "cover.jpg"

    /**
     * Bridges packZip's outcome to the two lambdas passed to backupDraft.
     */
    private interface OnPackZipListener {
        fun onFailed(msg: String)
        fun onSuccess(zipPath: String, coverPath: String)
    }

    /**解析草稿的zip包，并插入草稿数据库，若是解析草稿有错误，返回报错信息*/
    suspend fun draftParsing(
        zipPath: String,
        draftPath: String,
        ubid: String,
        successCallback: (Long) -> Unit,
        failedCallback: (String) -> Unit
    ) {
        // Clears earlier content so the unzipped files do not mix with stale ones.
        FileUtils.deleteAll(draftPath)
        try {
            FileUtils.unzip(zipPath, draftPath)
        } catch (e: IOException) {
            // This failure is reported on the caller's dispatcher, while the later callbacks
            // switch to Main.
            failedCallback(e.toString())
            return
        }
        try {
            val projectDraft = ProjectDraft.recoverDraftJson(draftPath)
            projectDraft.draft.apply {
                // Marks the draft as owned by the current user, links it to ubid, and stamps both
                // times with the same moment.
                author = FlowSdkInit.flowConfig.uuid
                cloudId = ubid
                updateTime = System.currentTimeMillis()
                cloudTime = System.currentTimeMillis()
            }
            projectDraft.saveDraftJson()
            val insertId = FlowSdkInit.insertDraft(projectDraft.draft)
            withContext(Dispatchers.Main){
                // A non-positive id counts as a failed insert.
                if (insertId > 0) {
                    successCallback(insertId)
                } else {
                    failedCallback("insert failed")
                }
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main){
                failedCallback(e.message ?: e.toString())
            }
        }
    }

    /** 备份草稿 */
    suspend fun backupDraft(info: Draft, successCallback: (String, String) -> Unit, failedCallback: (String) -> Unit) {
        val draft = ProjectDraft(info)
        draft.recoverDraftJson()
        // When no template path can be built, the method returns without calling either callback.
        val templatePath = FlowPathUtils.getTemplatePath(draft.draft.name, draft.draft.updateTime) ?: return
        //筛选需要转换格式的音乐
        val audioList = draft.musicList.filter {
            // 检查文件类型
            val mimeType = CoreHelper.getMimeType(it.localPath)
            // Keeps every track except one whose MIME type mentions audio and whose path contains
            // mp4 in any case; for example, song.MP4 typed as audio is dropped, while a plain .mp3
            // is kept.
            !(!TextUtils.isEmpty(mimeType) &&
                    mimeType.contains("audio") && it.localPath?.lowercase(Locale.ROOT)?.contains("mp4") == true)
        }
        //转换音乐格式
        convertMusic(audioList)
        val callback = object : OnPackZipListener {
            override fun onFailed(msg: String) {
                failedCallback(msg)
            }

            override fun onSuccess(zipPath: String, coverPath: String) {
                successCallback(zipPath, coverPath)
            }
        }
        packZip(draft, templatePath, callback)
    }

    private suspend fun packZip(draft: ProjectDraft, templatePath: String, listener: OnPackZipListener) {
        // A non-null result is an error message and stops packing before any zip is made.
        val msg = draft.saveTemplate(templatePath)
        if (msg != null) {
            listener.onFailed(msg)
            return
        }
        //打包zip
        try {
            val zipPath = FlowPathUtils.getDownPath(templatePath) + ".zip"
            //封面
            val coverPath = FlowPathUtils.getFilePath(templatePath, COVER)
            FileUtils.zip(templatePath, zipPath, ".nomedia", ZIP_NAME, COVER)
            // Without a cover, both the zip and the template directory are removed before
            // reporting failure.
            coverPath?.let { listener.onSuccess(zipPath, it) } ?: run {
                FileUtils.deleteAll(zipPath)
                FileUtils.deleteAll(templatePath)
                listener.onFailed("cover.jpg is null")
            }
        } catch (e: IOException) {
            // On a zip error, only the template directory is removed.
            FileUtils.deleteAll(templatePath)
            listener.onFailed( "zip failed")
        }
    }

    /**
     * flowOn runs emission and the map on IO, while toList collects on Default. Because map waits
     * for each export, tracks convert one at a time and the results keep list order.
     */
    private suspend fun convertMusic(list: List<MusicInfo>): List<Boolean> = withContext(Dispatchers.Default) {
        flow {
            list.forEach { emit(it) }
        }.map { info ->
            exportMusic(info)
        }.flowOn(Dispatchers.IO).toList()
    }

    private suspend fun exportMusic(musicInfo: MusicInfo): Boolean = suspendCancellableCoroutine { continuation ->
        //创建对象
        val virtualVideo = VirtualVideo()
        try {
            //添加音乐数据
            virtualVideo.addMusic(musicInfo.getMusic(0f))
        } catch (e: InvalidArgumentException) {
            // An invalid music source is released and resumed with true, leaving localPath
            // unchanged.
            virtualVideo.release()
            continuation.resume(true)
            return@suspendCancellableCoroutine
        }
        //导出路径
        val outPutPath = FlowPathUtils.getMusicPath(musicInfo.localPath!!)
        //开始导出
        val config = VideoConfig()
        config.setAudioEncodingParameters(2, 44100, 128000)
        virtualVideo.export(FlowSdkInit.context, outPutPath, config, object : ExportListener {
            override fun onExportStart() {
            }

            override fun onExporting(progress: Int, max: Int): Boolean {
                return true
            }

            override fun onExportEnd(result: Int, dropCount: Int, outFilePath: String?) {
                //释放资源
                virtualVideo.release()
                if (result >= VirtualVideo.RESULT_SUCCESS) {
                    // Writes into the same MusicInfo object held in the draft's music list, so the
                    // draft picks up the new file.
                    musicInfo.localPath = outPutPath
                }
                // Resumes with true whatever the export result was.
                continuation.resume(true)
            }
        })

    }
}
