/*
 * On any download failure, this advances downBean's sourceIndex by one and restarts the job, so
 * the next source is tried.
 */
package app.download

import com.lanrorex.lvd.bean.DBDownLoadBean

/**
 * MP4 下载错误处理协程
 */
class Mp4ErrorCoroutine(
    private val downBean: DBDownLoadBean
) : suspend (Throwable) -> Unit {
    /**
     * 执行错误处理
     */
    override suspend operator fun invoke(throwable: Throwable) {
        // 尝试下一个源
        downBean.sourceIndex = downBean.sourceIndex!! + 1
        DownLoadUtil.startJob(downBean)
    }
}
