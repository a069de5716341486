/*
 * Exports a ProjectDraft as an MP4 video or a GIF and suspends until the result is known. onExport
 * builds a VideoConfig from ExportConfig, picks a timestamped output path and loads the draft into
 * a VirtualVideo, adding a watermark if enabled. It then starts the engine export. The
 * ExportListener callbacks show progress in a loading dialog and keep the screen on, and
 * onExportEnd passes the result code to exportEnd, which resumes with the path or throws a
 * CoroutineException. Cancelling goes through onCancel, which sets mCancelExport after the user
 * confirms; onExporting reads that flag on each progress tick.
 */
package com.dalrivio.veflow.helper

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.view.WindowManager

import com.lannovo.ui.dialog.LoadingDialog
import com.vecore.VirtualVideo
import com.vecore.base.lib.utils.FileUtils
import com.vecore.listener.ExportListener
import com.vecore.models.VideoConfig
import com.vecore.models.Watermark
import com.dalrivio.common.bean.CoroutineException
import com.dalrivio.common.listener.PopupDialogListener
import com.dalrivio.common.ui.dialog.OptionsDialog
import com.dalrivio.common.utils.LoadingUtils
import com.dalrivio.engine.EngineManager
import com.dalrivio.engine.listener.OnEngineExtraListener
import com.dalrivio.veflow.R
import com.dalrivio.veflow.bean.ProjectDraft
import com.dalrivio.veflow.bean.config.ExportConfig
import com.dalrivio.veflow.bean.config.ExportType
import com.dalrivio.veflow.entry.FlowConfig
import com.dalrivio.veflow.entry.FlowSdkInit
import com.dalrivio.veflow.manager.DataManager
import com.dalrivio.veflow.utils.FlowUtils
import com.dalrivio.veflow.utils.UriUtils

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * @des 导出工具类
 */
class ExportHelper(
    val activity: Activity,
    private val config: ExportConfig,
    private val draft: ProjectDraft
) : LoadingDialog.OnLoadingListener {
    /**
     * Read once at construction; only the watermark settings are used from it.
     */
    private val mConfig: FlowConfig = FlowSdkInit.getFlowConfig()
    /**
     * Held only while an export runs; it is released and nulled when the export ends or when
     * registerExtra fails.
     */
    private var mVirtualVideo: VirtualVideo? = null
    /**
     * exportEnd uses this path either to publish the output to the gallery or to delete the
     * partial output.
     */
    private var mExportPath: String? = null
    private var mLoadingDialog: LoadingDialog? = null
    private var mCancelExport = false

    /**
     * 开始导出视频
     */
    suspend fun onExport(): String =
        suspendCancellableCoroutine { cont ->
            val config = VideoConfig().apply {
                setAspectRatio(this@ExportHelper.config.smallestSide, draft.asp)
                // The bitRate value is multiplied by 1,000,000, so 2.5 becomes 2500000.
                videoEncodingBitRate =
                    (this@ExportHelper.config.bitRate * 1000f * 1000f).toInt()
                videoFrameRate = this@ExportHelper.config.frameRate
                backgroundColor = Color.BLACK
            }

            // 导出视频/图片路径
            val isGif = this@ExportHelper.config.type == ExportType.GIF
            // The name comes from the current time in milliseconds, such as GIF_<millis>.gif, and
            // FlowUtils picks the image or video directory.
            mExportPath = if (isGif) {
                config.enableHWDecoder(false) // 禁止硬解视频
                FlowUtils.getImagePath(activity, "GIF_" + System.currentTimeMillis() + ".gif")
            } else {
                FlowUtils.getVideoPath(activity, "VIDEO_" + System.currentTimeMillis() + ".mp4")
            }

            // Reset on every export, so a cancel confirmed during an earlier export does not stop
            // this one.
            mCancelExport = false

            val editor = VirtualVideo().also {
                // The duration from ExportConfig is written into the draft before loadShort reads
                // the draft.
                draft.duration = this@ExportHelper.config.duration
                DataManager.loadShort(it, draft)
                // A watermark needs all three conditions: the per-export flag, the SDK-wide flag
                // and a non-empty path.
                if (this@ExportHelper.config.watermark && mConfig.enabledWatermark && mConfig.watermarkPath != "") {
                    // 初始化水印
                    val watermark = Watermark(mConfig.watermarkPath)
                    watermark.gravity = mConfig.watermarkGravity
                    watermark.xAdj = mConfig.watermarkAdjX
                    watermark.yAdj = mConfig.watermarkAdjY
                    it.setWatermark(watermark)
                }
            }
            mVirtualVideo = editor
            // The export is aborted only when registration returns false and the draft has
            // skyInfo; without skyInfo the export goes ahead anyway.
            if (!registerExtra(draft) && draft.mediaInfo.skyInfo != null) {
                editor.release()
                mVirtualVideo = null
                cont.resumeWithException(CoroutineException(activity.getString(R.string.flow_model_fail)))
            } else {
                // The export is asynchronous, and the coroutine stays suspended until onExportEnd
                // calls exportEnd.
                editor.export(activity, mExportPath, config, object : ExportListener {
                    override fun onExportStart() {
                        showLoading(activity)
                        activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    }

                    override fun onExporting(progress: Int, max: Int): Boolean {
                        mLoadingDialog?.apply {
                            // Shows two decimals; for example, progress 37 of max 200 shows
                            // "18.50%".
                            setMessage(String.format("%.2f%%", progress * 100.0f / max))
                        }
                        // Returns false once the user has confirmed cancelling in onCancel, and
                        // true otherwise.
                        return !mCancelExport
                    }

                    override fun onExportEnd(i: Int, extra: Int, info: String?) {
                        // The editor is released and the screen-on flag set in onExportStart is
                        // cleared before the coroutine resumes.
                        mVirtualVideo?.release()
                        mVirtualVideo = null
                        hideLoading()
                        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                        exportEnd(cont, i)
                    }
                })
            }
        }

    /**
     * Any result at or above RESULT_SUCCESS counts as success. On failure, the output path is
     * deleted through the ContentResolver if it is a Uri, or from disk otherwise. The coroutine
     * then fails with the cancel message, the dedicated message for -281, or the generic message
     * with the code appended, such as "<failed text> -5".
     */
    private fun exportEnd(cont: CancellableContinuation<String>, result: Int) {
        if (result >= VirtualVideo.RESULT_SUCCESS) {
            val mExportPath = this.mExportPath ?: return
            val isUri = UriUtils.isUri(mExportPath)
            // 刷新相册
            if (!isUri) {
                if (config.type == ExportType.GIF) {
                    // 导出GIF
                    FlowUtils.savePhoto2Gallery(
                        activity,
                        mExportPath
                    )
                } else {
                    FlowUtils.saveVideo2Gallery(
                        activity,
                        mExportPath
                    )
                }
            }
            cont.resume(mExportPath)
        } else {
            val mExportPath = this.mExportPath
            if (mExportPath != null) {
                if (UriUtils.isUri(mExportPath)) {
                    activity.contentResolver.delete(Uri.parse(mExportPath), null, null)
                } else {
                    FileUtils.deleteAll(mExportPath)
                }
            }
            if (result == VirtualVideo.WHAT_EXPORT_CANCEL) {//取消导出
                cont.resumeWithException(CoroutineException(activity.getString(R.string.flow_cancel_export)))
            } else {
                if (result == -281) {
                    cont.resumeWithException(CoroutineException(activity.getString(R.string.flow_export_failed_no_free_space)))
                } else {
                    cont.resumeWithException(CoroutineException(activity.getString(R.string.flow_export_failed) + " " + result))
                }
            }
        }
    }

    /**
     * Releases any earlier extra registration first. Returns false only when EngineManager has no
     * matting config; otherwise it returns true without waiting for the engine. If the draft has a
     * media object, extraMedia starts on it, with a flag for whether skyInfo is present.
     */
    private fun registerExtra(shortVideo: ProjectDraft): Boolean {
        EngineManager.releaseExtra()
        val config = EngineManager.getMattingConfig(1) ?: return false
        val mediaObject = shortVideo.mediaInfo.mediaObject
        mediaObject?.apply {
            EngineManager.extraMedia(
                this,
                shortVideo.mediaInfo.skyInfo != null,
                config,
                RegisterExtraListener()
            )
        }
        return true
    }

    private inner class RegisterExtraListener : OnEngineExtraListener {
        override fun onCompleted(id: Int) {
        }

        override fun onStart(id: Int) {
        }

        override fun onFail(id: Int) {
        }
    }

    /**
     * 显示弹窗
     */
    private fun showLoading(context: Context) {
        // Prevents a second dialog from opening if the export starts again while one is still
        // showing.
        if (mLoadingDialog?.isShowing == true) {
            return
        }
        val message = context.getString(R.string.common_loading)
        // Passing this as the OnLoadingListener sends the dialog's cancel action to onCancel.
        mLoadingDialog = LoadingUtils.showLoading(context, message, false, false, this)
        mLoadingDialog?.showDialog()
    }

    /**
     * 隐藏弹窗
     */
    private fun hideLoading() {
        mLoadingDialog?.close()
    }

    /**
     * 取消导出
     */
    override fun onCancel() {
        // Does not stop the export itself; it only asks for confirmation. Choosing sure sets the
        // flag that the next onExporting call returns, and dismissing the dialog leaves the export
        // running.
        OptionsDialog.create(
            activity,
            activity.getString(R.string.flow_cancel_export),
            activity.getString(R.string.flow_cancel_export_prompt),
            true,
            true,
            object : PopupDialogListener {
                override fun onDialogSure() {
                    mCancelExport = true
                }

                override fun onDialogCancel() {}
            }
        ).show()
    }
}
