package com.lannovo.analyzer

import android.content.Context
import com.dalrivio.common.download.DownLoadHelper
import com.dalrivio.veflow.entry.FlowSdkInit
import java.io.File

/**
 * The sky-matting model: its two files (the weights and the network description) in the app's
 * files, downloaded from the resource server when missing.
 */
class ModelAssetHelper {

    interface Callback {
        fun begin()
        fun failed()
        fun progress(progress: Float)
        fun complete(bin: String?, param: String?)
    }

    private val mDir: File get() = File(FlowSdkInit.context.filesDir, DIR)

    val binPath: String get() = File(mDir, BIN).absolutePath

    val paramPath: String get() = File(mDir, PARAM).absolutePath

    /**
     * True when both files are there. A half set, or every file when [clear], is removed so the
     * next download starts clean.
     */
    fun checkModel(clear: Boolean): Boolean {
        val files = listOf(File(binPath), File(paramPath))
        val complete = files.all { it.isFile && it.length() > 0 }
        if (clear || !complete) files.forEach { it.delete() }
        return complete && !clear
    }

    /**
     * Downloads the weights, then the network description, reporting the progress over both;
     * [Callback.failed] on the first failure.
     */
    fun startDownload(context: Context?, callback: Callback) {
        callback.begin()
        download(0, callback)
    }

    private fun download(index: Int, callback: Callback) {
        if (index == FILES.size) {
            callback.complete(binPath, paramPath)
            return
        }
        val name = FILES[index]
        val url = "${FlowSdkInit.flowConfig.baseUrl}/files/$DIR/$name"
        DownLoadHelper(name, url, File(mDir, name).absolutePath, object : DownLoadHelper.DownloadListener {
            override fun downloadProgress(key: String, progress: Float) {
                callback.progress((index + progress) / FILES.size)
            }

            override fun downloadCompleted(key: String, filePath: String) {
                download(index + 1, callback)
            }

            override fun downloadFail(key: String, msg: String) {
                checkModel(true)
                callback.failed()
            }
        }) {}.start()
    }

    companion object {
        private const val DIR = "model"
        private const val BIN = "matting.bin"
        private const val PARAM = "matting.param"
        private val FILES = listOf(BIN, PARAM)
    }
}
