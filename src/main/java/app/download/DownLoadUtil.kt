/*
 * Coordinates video downloads for m3u8 and mp4 sources, keeping every task added in this run, the
 * running ones and a FIFO queue of waiting ones inside this single object. enqueueDownloads either
 * starts a task at once through startJob or parks it in the queue with state 1, and onTaskFinished
 * promotes the next queued task once nothing is running. For m3u8 sources, downloadNextSegment and
 * updateSegmentProgress call each other segment by segment, sharing the bean's currentCount as the
 * cursor until the completion threshold is reached. State changes are saved through
 * CollectRepository and broadcast by postProgress, with blank beans carrying state 8 after a
 * delete and 9 when no task is left.
 */
package app.download

import android.content.Intent
import android.net.TrafficStats
import android.text.format.Formatter

import com.jeremyliao.liveeventbus.LiveEventBus
import com.welvivio.video.bean.SniffBean
import com.lanrorex.lvd.App
import com.lanrorex.lvd.bean.DBDownLoadBean
import com.lanrorex.lvd.bean.DBDownLoadBean_
import com.lanrorex.lvd.bean.DBSource
import com.lanrorex.lvd.ui.mine.download.service.DownVideoService

import io.objectbox.Box
import io.objectbox.BoxStore
import io.objectbox.query.QueryBuilder

import java.io.File
import java.util.ArrayList
import java.util.LinkedList

import kotlin.coroutines.CoroutineContext

import log.Logger
import file.FileDeleter
import m3u8.M3u8Cache
import m3u8.M3u8Playlist
import segment.M3u8SegmentTask
import task.AsyncTask
import app.player.PlayerSettings
import app.collect.CollectRepository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 下载工具类
 */
object DownLoadUtil : CoroutineScope by MainScope() {

    //最大任务数
    internal val maxSegmentCount:Lazy<Int> = lazy {
        // Read once on first use; later changes to downThread are not picked up.
        PlayerSettings.downThread
    }

    /**
     * Every bean handed to enqueueDownloads in this run, with no repeats; deleteDownloads is the
     * only place that removes from it.
     */
    private val addedList = ArrayList<DBDownLoadBean>()
    /**
     * Beans whose job has been started; onTaskFinished promotes a queued bean only when this is
     * empty.
     */
    private val runningList = LinkedList<DBDownLoadBean>()
    /**
     * Beans waiting with state 1, served in arrival order by offer and poll.
     */
    private val waitingQueue = LinkedList<DBDownLoadBean>()

    fun startM3u8Download(scope: CoroutineScope, bean: DBDownLoadBean, sniffBean: SniffBean) {
        bean.playerType = sniffBean.type
        Logger.log("下载m3u8:${bean.seriesName}")
        scope.launch { M3u8DownloadCoroutine(bean, scope, bean, sniffBean)() }
    }

    fun startMp4Download(scope: CoroutineScope, bean: DBDownLoadBean, sniffBean: SniffBean) {
        bean.playerType = sniffBean.type
        Logger.log("下载mp4:${bean.seriesName}")
        // The success and error callbacks are attached after the task is created through
        // launchTask, which runs the block on Dispatchers.IO in the given scope.
        val task = launchTask(scope, block = Mp4DownloadCoroutine(bean, sniffBean))
        task.onSuccess(block = Mp4CompleteCoroutine(bean, bean))
        val errorBlock = Mp4ErrorCoroutine(bean)
        task.errorCallback = AsyncTask.AsyncTaskCallback(null, errorBlock)
    }

    fun getTaskDir(taskId: Long): String {
        // Each task gets its own folder named by its id under the download path, created with any
        // missing parents; e.g. id 42 gives downPath/42.
        val dir = File("${PlayerSettings.downPath}/$taskId")
        if (!dir.exists()) dir.mkdirs()
        return dir.absolutePath
    }

    /**
     * 清理孤儿文件
     */
    fun cleanOrphanFiles() {
        val rootDir = PlayerSettings.downPath
        // listFiles returns null when the root is missing or not a directory, and then the folder
        // pass is skipped.
        File(rootDir).listFiles()?.forEach { file ->
            val list = CollectRepository.downBox().query().apply {
                // A folder is kept only when some record's savePath matches its absolute path
                // exactly, letter case included; anything else in the root is deleted.
                equal(DBDownLoadBean_.savePath, file.absolutePath, QueryBuilder.StringOrder.CASE_SENSITIVE)
            }.build().find()
            if (list.isEmpty()) { //文件夹没有下载项 则删除
                FileDeleter.delete(file)
            }
        }
        //数据库记录检查
        CollectRepository.queryDownList().forEach {
            // State 5 is the finished state set in updateSegmentProgress, so a finished task is
            // checked by its local playlist file and any other by its folder.
            val fileName = if (it.downState == 5) { it.localUrl } else { it.savePath }
            // Records with an empty path are left alone.
            if (fileName.isNotEmpty() && !File(fileName).exists()) {
                Logger.log("不存在：删除${fileName}")
                val id = it.id
                val queryBean = CollectRepository.downBox().query().apply {
                    equal(DBDownLoadBean_.id, id)
                }.build().findFirst()
                queryBean?.let { bean ->
                    //先删除子数据 再删除主表
                    val boxStore: BoxStore = CollectRepository.boxStore!!
                    val mSourceBox: Box<DBSource> = boxStore.boxFor(DBSource::class.java)
                    mSourceBox.remove(bean.dbSourceList)
                    CollectRepository.downBox().remove(bean.id)
                }
            }
        }
    }

    /**
     * Defaults to this object's MainScope and Dispatchers.IO, so callers that pass only a block
     * run it off the main thread.
     */
    fun <T> launchTask(
        scope: CoroutineScope = this,
        context: CoroutineContext = Dispatchers.IO,
        block: suspend CoroutineScope.() -> T,
    ): AsyncTask<T> = AsyncTask.create(scope, context) { block() }

    private fun joinPath(parent: String, child: String): String = "$parent/$child"

    /**
     * These samples are shared by all tasks, so each speed is measured against the last sample
     * taken for any bean in state 3.
     */
    private var lastSampleTime = 0L
    private var lastSampleBytes = 0L

    /**
     * Synchronized on this object together with updateSegmentProgress, which calls it; the monitor
     * is reentrant, so the nested call does not block, and concurrent segment chains of one bean
     * read and advance currentCount under the lock.
     */
    @Synchronized
    fun downloadNextSegment(
        scope: CoroutineScope,
        bean: DBDownLoadBean,
        playlist: M3u8Playlist,
    ) {
        if (bean.currentCount < playlist.segments.size) {
            // The index is currentCount before the increment at the end, so with currentCount 3
            // segment 3 is fetched and the next call fetches segment 4.
            val segment = playlist.segments[bean.currentCount.toInt()]
            val savePath = joinPath(bean.savePath, segment.indexName)
            AsyncTask.create(scope, Dispatchers.IO, M3u8SegmentTask(savePath, segment.url)).apply {
                // A failed segment marks the whole task with state 7, cancels its job, saves and
                // broadcasts it.
                errorCallback = AsyncTask.AsyncTaskCallback(null) { _ ->
                    bean.downState = 7
                    bean.job?.cancel(null)
                    CollectRepository.updateDown(bean)
                    postProgress(bean)
                }
                // When the segment task ends, the chain continues by recomputing progress, which
                // may request the next segment.
                finallyCallback = AsyncTask.AsyncTaskErrorCallback(null) {
                    updateSegmentProgress(scope, bean, playlist)
                }
            }
        }else{
            updateSegmentProgress(scope, bean, playlist)
        }
        // The counter also grows when no segment is left, which counts toward the completion
        // threshold in updateSegmentProgress.
        bean.currentCount++
    }

    fun onTaskFinished(bean: DBDownLoadBean?) {
        bean?.let {
            bean.job?.cancel(null)
            runningList.remove(it)
        }
        // A queued task is promoted only when nothing is running, and only one per call.
        if (runningList.isEmpty()) {
            waitingQueue.poll()?.let { next ->
                Logger.log("开启下一个")
                startJob(next)
                runningList.add(next)
            }
        }
        checkAllFinished()
    }

    @Synchronized
    fun updateSegmentProgress(
        scope: CoroutineScope,
        bean: DBDownLoadBean,
        playlist: M3u8Playlist,
    ) {
        // A whole percentage of the count so far; e.g. currentCount 30 of totalCount 120 gives 25.
        val progress = (bean.currentCount * 1f * 100 / bean.totalCount).toInt()
        if (bean.currentCount < bean.totalCount) {
            downloadNextSegment(scope, bean, playlist)
        } else {
            bean.currentCount++
        }
        //完成
        if (bean.currentCount >= bean.totalCount + if (bean.totalCount > maxSegmentCount.value.toLong()) maxSegmentCount.value.toLong() else bean.totalCount) {
            // The rewritten playlist is saved as seriesPos.m3u8 inside the task folder and becomes
            // the localUrl that cleanOrphanFiles checks for finished tasks.
            bean.localUrl = joinPath(bean.savePath, "${bean.seriesPos}.m3u8")
            M3u8Cache.writeM3u8(bean.localUrl, playlist)
            Logger.log("m3u8:" + bean.seriesName + "下载完成:" + bean.localUrl)
            bean.downState = 5
            CollectRepository.updateDown(bean)
            postProgress(bean)
            onTaskFinished(bean)
        } else if (progress > bean.progress) {
            bean.progress = if (progress < 100) progress else 100
            bean.downState = 3
            CollectRepository.updateDown(bean)
            postProgress(bean)
        }
    }

    fun postProgress(bean: DBDownLoadBean, downState: Int = -1) {
        // A non-negative downState overrides the bean's state before posting; the default -1 keeps
        // it.
        if (downState > -1) {
            bean.downState = downState
        }
        if (bean.downState == 3) {
            val totalBytes = TrafficStats.getUidRxBytes(App.getContext().applicationInfo.uid).let {
                if (it == TrafficStats.UNSUPPORTED.toLong()) 0L else TrafficStats.getTotalRxBytes() / 1024
            }
            // Speed is only worked out for state 3; if two samples fall in the same millisecond
            // the text is 0Kb/s and the previous sample is kept.
            val now = System.currentTimeMillis()
            val timeDelta = now - lastSampleTime
            val speedText = if (timeDelta == 0L) {
                "0Kb/s"
            } else {
                val speed = (totalBytes - lastSampleBytes) * 1000 / timeDelta
                lastSampleTime = now
                lastSampleBytes = totalBytes
                "${Formatter.formatFileSize(App.getContext(), speed * 1000)}/s"
            }
            bean.downSpeed = speedText
        }
        // Listeners receive this same bean object, keyed by the DBDownLoadBean class name.
        LiveEventBus.get(DBDownLoadBean::class.java.name, DBDownLoadBean::class.java).post(bean)
    }

    fun startJob(bean: DBDownLoadBean) {
        // The job runs in this object's MainScope and is stored on the bean so pause, delete and
        // onTaskFinished can cancel it.
        bean.job = launch(block = DownloadJobCoroutine(bean))
    }

    fun enqueueDownloads(downList: List<DBDownLoadBean>, notDownloaded: Boolean) {
        downList.forEach {bean ->
            if (!addedList.contains(bean)){
                addedList.add(bean)
            }
            // Finished beans with state 5 are recorded but never started or queued.
            if (bean.downState != 5){
                val t1 = runningList.isNotEmpty() || (notDownloaded && bean.downState != 3)
                Logger.log("加入：${bean.videoTitle}--${bean.downState}---$t1")
                // A bean is queued when something is already running, or when notDownloaded is set
                // and the bean is not in state 3; otherwise the download service is started and
                // the bean's job begins at once.
                if (runningList.isNotEmpty() || (notDownloaded && bean.downState != 3)) {
                    bean.downState = 1
                    waitingQueue.offer(bean)
                    CollectRepository.updateDown(bean)
                } else {
                    if (runningList.isEmpty()){
                        App.getContext().let {
                            it.startService(Intent(it, DownVideoService::class.java))
                        }
                    }
                    Logger.log("加入：${bean.videoTitle}")
                    startJob(bean)
                    runningList.add(bean)
                }
            }
        }
    }

    /** 本次运行中已加入的同一任务（其 job 与进度推送所用的对象），没有时为 null。 */
    fun taskOf(bean: DBDownLoadBean): DBDownLoadBean? = addedList.find { it.id == bean.id }

    /**
     * 暂停下载任务（4）：移出等待队列、取消任务，再开始下一个等待的。
     */
    fun pauseDownload(bean: DBDownLoadBean) {
        // The bean leaves the waiting queue first so onTaskFinished cannot poll it back and
        // restart it.
        waitingQueue.remove(bean)
        bean.downState = 4
        CollectRepository.updateDown(bean)
        postProgress(bean)
        onTaskFinished(bean)
    }

    /**
     * 删除下载任务
     */
    fun deleteDownloads(downList: MutableList<DBDownLoadBean>) {
        // The in-memory lists drop the beans before any file is touched, and the blank state-8
        // bean is posted while deletion still runs in the background.
        addedList.removeAll(downList)
        runningList.removeAll(downList)
        waitingQueue.removeAll(downList)
        val dbDownLoadBean = DBDownLoadBean()
        postProgress(dbDownLoadBean, 8)
        // The loop empties the caller's list as it goes, cancelling each job and deleting its
        // folder on Dispatchers.IO.
        val iterator = downList.iterator()
        val task = launchTask {
            while (iterator.hasNext()) {
                val bean = iterator.next()
                bean.job?.cancel(null)
                iterator.remove()
                withContext(Dispatchers.IO) {
                    FileDeleter.delete(File(bean.savePath))
                }
            }
        }
        task.onSuccess {
            Logger.log("真正的删除完成")
            // Null removes nothing from the running list; it only lets the next waiting task start
            // if nothing is running, then checks whether all work is done.
            onTaskFinished(null)
        }
    }

    /** 停止下载服务（退出应用时）。 */
    fun closeService() {
        App.getContext().let {
            it.stopService(Intent(it, DownVideoService::class.java))
        }
    }

    private fun checkAllFinished() {
        // A blank bean with state 9 signals that no task is running or waiting.
        if (waitingQueue.size == 0 && runningList.size == 0) {
            Logger.log("任务全部完成")
            val dbDownLoadBean = DBDownLoadBean()
            postProgress(dbDownLoadBean, 9)
        }
    }
}
