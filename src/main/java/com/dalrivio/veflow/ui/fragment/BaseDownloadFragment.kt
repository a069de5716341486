package com.dalrivio.veflow.ui.fragment

import androidx.lifecycle.lifecycleScope

import com.vecore.base.lib.utils.CoreUtils
import com.dalrivio.common.download.BaseDownload
import com.dalrivio.common.download.DownLoadHelper
import com.dalrivio.common.download.DownloadManager
import com.dalrivio.common.download.DownloadStatue
import com.dalrivio.common.utils.CommonUtils
import com.dalrivio.veflow.bean.data.CategoryInfo
import com.dalrivio.veflow.ui.adapter.BaseCategoryAdapter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class BaseDownloadFragment: BaseFlowFragment(), DownLoadHelper.DownloadListener {
    /*
     *  下载列表
     */
    private val mDownList = mutableMapOf<String, BaseDownload>()
    protected lateinit var mCategoryAdapter:BaseCategoryAdapter

    /**
     * Touching a lateinit property before it is assigned throws, so subclasses can check this
     * first.
     */
    fun isInitialized() = ::mCategoryAdapter.isInitialized

    abstract fun setCategory(info: CategoryInfo)

    fun downloadCategory(info: CategoryInfo) {
        val context = context ?: return
        val url = info.url
        val key = CommonUtils.getKey(info.networkData.id, url)

        if (DownloadManager.isCanDownload(context, info, key)) {
            info.downStatue = DownloadStatue.DOWN_ING
            mCategoryAdapter.refreshItem(info)
            mDownList[key] = info
            val downPath = info.downPath ?: return
            if (url.startsWith("asset://")) {
                lifecycleScope.launch(Dispatchers.IO) {
                    CoreUtils.assetRes2File(context.assets, url.substring(8), downPath)
                    // The completion callback refreshes adapter rows, so it is switched back to
                    // the main thread.
                    withContext(Dispatchers.Main) {
                        downloadCompleted(key, downPath)
                    }
                }
            } else {
                DownloadManager.addDownload(key, url, downPath, this).start()
            }
        }
    }

    override fun downloadProgress(key: String, progress: Float) {
        val down = mDownList[key] ?: return
        down.downloadProgress = progress
    }

    override fun downloadCompleted(key: String, filePath: String) {
        val down = mDownList[key]
        if (down == null) {
            mDownList.remove(key)
            mCategoryAdapter.refreshItem(key)
            return
        }
        down.downStatue = DownloadStatue.DOWN_SUCCESS

        //下载成功 判断当前分类是否在使用中
        mCategoryAdapter.getCurrent()?.let { current ->
            if (CommonUtils.getKey(current.networkData.id, current.networkData.file) == key) {
                setCategory(current)
            }
        }

        mDownList.remove(key)
        mCategoryAdapter.refreshItem(key)
    }

    override fun downloadFail(key: String, msg: String) {
        mDownList[key]?.let { down ->
            down.failNum += 1
            down.downStatue = DownloadStatue.DOWN_FAIL
        }
        mDownList.remove(key)
        mCategoryAdapter.refreshItem(key)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Adapter rows and tracked downloads are cleared when the view goes away, and then
        // DownloadManager.closeAll is called.
        mCategoryAdapter.data.clear()
        mDownList.clear()
        DownloadManager.closeAll()
    }
}
