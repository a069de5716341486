/*
 * Completion handler for a finished MP4 file. It marks downBean as state 5 with the file's
 * absolute path, saves it, posts progress, and then reports taskBean as finished.
 */
package app.download

import app.collect.CollectRepository
import com.lanrorex.lvd.bean.DBDownLoadBean
import java.io.File

/**
 * MP4 下载完成协程
 * 负责更新数据库状态和触发后续处理
 */
class Mp4CompleteCoroutine(
    private val downBean: DBDownLoadBean,
    private val taskBean: DBDownLoadBean
) : suspend (File) -> Unit {
    /**
     * 执行下载完成处理
     */
    override suspend operator fun invoke(file: File) {
        // 更新下载状态
        downBean.downState = 5
        downBean.localUrl = file.absolutePath
        // The record is saved before the progress post and the finished notice, so it already
        // holds state 5 and the path when they run.
        CollectRepository.updateDown(downBean)
        
        // 上报进度
        DownLoadUtil.postProgress(downBean, -1)
        
        // 通知任务完成
        DownLoadUtil.onTaskFinished(taskBean)
    }
}
