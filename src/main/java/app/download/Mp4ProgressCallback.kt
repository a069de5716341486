/*
 * Progress listener that copies each reported progress into downBean, keeps its state at 3 and
 * posts the update.
 */
package app.download

import com.drake.net.component.Progress
import com.drake.net.interfaces.ProgressListener
import com.lanrorex.lvd.bean.DBDownLoadBean

/**
 * MP4 下载进度回调
 */
class Mp4ProgressCallback(
    private val downBean: DBDownLoadBean
) : ProgressListener(0) {
    override fun onProgress(progress: Progress) {
        downBean.progress = progress.progress
        downBean.downState = 3
        DownLoadUtil.postProgress(downBean, -1)
    }
}
