package com.lanrorex.lvd.ui.mine.download

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.collect.CollectRepository
import app.download.DownLoadUtil
import com.lanrorex.lvd.bean.DBDownLoadBean
import com.welvivio.core.base.LBaseViewModel

/** The stored downloads and what the downloads screen and the start do with them through [DownLoadUtil]. */
class DownViewModel(application: Application) : LBaseViewModel(application) {

    /** The stored downloads; a task queued in this run is the object its job and progress posts use. */
    val downList = MutableLiveData<List<DBDownLoadBean>>()

    fun loadDownList() {
        downList.value = CollectRepository.queryDownList().map { bean ->
            (DownLoadUtil.taskOf(bean) ?: bean).also { it.stateName = stateName(it) }
        }
    }

    /**
     * Applied at start, after the orphan cleanup: on Wi-Fi the downloads that were waiting or running
     * when the app last stopped go on; elsewhere they wait until the user resumes them.
     */
    fun setDownloadBean(isWifi: Boolean) {
        if (!isWifi) return
        val unfinished = CollectRepository.queryDownList()
            .filter { (it.downState == 1 || it.downState == 3) && DownLoadUtil.taskOf(it) == null }
        DownLoadUtil.enqueueDownloads(unfinished, false)
    }

    fun pause(bean: DBDownLoadBean) {
        DownLoadUtil.pauseDownload(bean)
    }

    fun resume(bean: DBDownLoadBean) {
        DownLoadUtil.enqueueDownloads(listOf(bean), false)
    }

    /** Stops the task, deletes its files and its stored row. */
    fun delete(bean: DBDownLoadBean) {
        DownLoadUtil.deleteDownloads(mutableListOf(bean))
        CollectRepository.deleteDown(bean)
    }

    fun stateName(bean: DBDownLoadBean): String = when (bean.downState) {
        1 -> "等待中"
        3 -> "下载中 ${bean.progress}% ${bean.downSpeed.orEmpty()}"
        4 -> "已暂停"
        5 -> "已完成"
        7 -> "下载失败"
        else -> "未开始"
    }
}
