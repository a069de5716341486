package com.dalrivio.common.download

import android.content.Context
import com.dalrivio.common.R
import com.dalrivio.common.utils.NetWorkUtils
import com.dalrivio.common.utils.ToastUtils

/**
 * Keeps the running downloads by key, so one key downloads once at a time.
 */
object DownloadManager {

    private val mDownloads = mutableMapOf<String, DownLoadHelper>()

    /**
     * False while [key] is already downloading, or (with a toast) when there is no network.
     */
    @JvmStatic
    fun isCanDownload(context: Context?, item: BaseDownload?, key: String): Boolean {
        if (context == null || item == null || mDownloads.containsKey(key)) return false
        if (!NetWorkUtils.isConnected(context)) {
            ToastUtils.show(context, context.getString(R.string.common_check_network))
            return false
        }
        return true
    }

    @JvmStatic
    fun addDownload(key: String, url: String, path: String, listener: DownLoadHelper.DownloadListener): DownLoadHelper {
        lateinit var helper: DownLoadHelper
        helper = DownLoadHelper(key, url, path, listener) { if (mDownloads[it] === helper) mDownloads.remove(it) }
        mDownloads[key] = helper
        return helper
    }

    @JvmStatic
    fun closeAll() {
        for (helper in mDownloads.values) helper.cancel()
        mDownloads.clear()
    }
}
