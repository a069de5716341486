/*
 * Keeps a started service running with no binding and no work of its own.
 */
package com.lanrorex.lvd.ui.mine.download.service

import android.app.Service
import android.content.Intent
import android.os.IBinder

/**
 * 下载服务：DownLoadUtil 开始第一个下载时启动、退出应用时停止，下载期间让进程作为有服务的进程保留。
 */
class DownVideoService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * The system does not recreate the service by itself after it kills the process.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_NOT_STICKY
}
