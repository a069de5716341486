/*
 * Picks a playback URL for a sniffed source and starts the player. M3u8 playlists can be routed
 * through a local proxy server. startPlay takes one of three paths. A non-http m3u8 is rewritten
 * onto the proxy's loopback port. A remote m3u8 is parsed off the main thread, saved into a
 * per-key cache folder and served through the proxy. Any other source plays its URL directly. The
 * proxy and the parse job are shared state: release, onDetachedFromWindow and play states -1 and 0
 * cancel the job and reset the proxy. Proxy errors reach proxyProgress, which tears playback down.
 */
package com.welvivio.video.ui.weight

import android.content.Context
import android.util.AttributeSet
import com.drake.net.scope.AndroidScope
import com.drake.net.utils.scopeLife
import com.drake.net.utils.scopeNet
import com.drake.net.utils.withIO
import com.welvivio.video.bean.SniffBean
import com.welvivio.video.help.player.ExoPlayerFactory
import com.welvivio.video.help.player.VideoPlayerBase
import com.welvivio.video.help.player.VideoView
import com.welvivio.video.ui.StandardVideoController
import log.Logger
import m3u8.M3u8Cache
import app.player.PlayerSettings
import app.proxy.ProxyServer
import storage.AppPathHelper
import util.toCacheKey
import java.io.File

class ExoVideoView : VideoView<VideoPlayerBase> {

    var proxy: ProxyServer? = null
    var m3u8Job: AndroidScope? = null // 异步解析协程

    /**
     * Set as the proxy's error listener in startPlay. On error it releases the player and sets
     * play state -1 inside a lifecycle-bound scope.
     */
    val proxyProgress = object : ProxyServer.ErrorListener {
        override fun onError() {
            Logger.log("error")
            this@ExoVideoView.scopeLife {
                release()
                setPlayState(-1)
            }
        }
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * The parse job is cancelled first so its coroutine cannot call setUrl or start after
     * teardown. The listener is detached before reset so later proxy errors no longer reach this
     * view.
     */
    override fun release() {
        m3u8Job?.cancel() // 停止异步解析
        proxy?.errorListener = null
        proxy?.reset()
        proxy = null
        super.release()
    }

    override fun onDetachedFromWindow() {
        Logger.log("播放器释放onDetachedFromWindow")
        m3u8Job?.cancel() // 停止异步解析
        proxy?.errorListener = null
        proxy?.reset()
        proxy = null
        super.onDetachedFromWindow()
    }

    fun startPlay(
        sniffBean: SniffBean,
        stopSeek: Boolean,
        seekPosition: Long,
        urlCallback: ((String) -> Unit)?
    ) {
        setPlayerFactory(
            when (sniffBean.type) {
                "1" -> ExoPlayerFactory()
                "2" -> ExoPlayerFactory()
                else -> ExoPlayerFactory()
            }
        )
        Logger.log("播放类型：${sniffBean.type}")
        m3u8Job?.cancel() // 取消之前的异步解析
        // When stopSeek is true, startPosition keeps its earlier value. Otherwise a seekPosition
        // of 0 with skipPt on starts at seekPTou. For example, 0 and a seekPTou of 90 give 90,
        // while a seekPosition of 500 gives 500.
        this.stopSeek = stopSeek
        if (!stopSeek) {
            if (seekPosition == 0L && PlayerSettings.skipPt) {
                startPosition = PlayerSettings.seekPTou.toLong()
            } else {
                startPosition = seekPosition
            }
        }
        Logger.log("地址：${sniffBean}")
        if (!sniffBean.url.startsWith("http") && sniffBean.isM3u8) {
            proxy = ProxyServer.getMInstance().apply {
                errorListener = proxyProgress
                useCache = true
            }
            setUrl(
                sniffBean.url.replace(
                    "file://",
                    "http://127.0.0.1:" + ProxyServer.getLocalPort()
                )
            )
            start()
        } else if (!stopSeek && sniffBean.isM3u8) {
            proxy = ProxyServer.getMInstance()
            // 异步解析 m3u8 并写入本地缓存
            m3u8Job = scopeNet {
                // Parsing runs on the IO dispatcher, and the rest of the block resumes in the
                // scopeNet scope.
                val mM3u8 = withIO {
                    M3u8Cache.parse(0, sniffBean.url)
                }
                Logger.log("播放地址m3u8：${mM3u8.segments.size}")
                if (mM3u8.segments.size == 0) {
                    // A playlist with no segments plays the original URL and registers no proxy
                    // error listener.
                    urlCallback?.invoke(sniffBean.url)
                    setUrl(sniffBean.url)
                } else {
                    proxy?.errorListener = proxyProgress
                    var localM3u8Url: String? = null
                    proxy?.run {
                        // The cache folder is keyed by the parsed playlist's url, which can differ
                        // from sniffBean.url. The folder's path is handed to the proxy as referer.
                        val cacheKeyPath = mM3u8.url
                        val dir =
                            File(AppPathHelper.m3u8SegCachePath + "/" + cacheKeyPath.toCacheKey())
                        if (!dir.exists()) dir.mkdirs()
                        referer = dir.absolutePath
                        val otherFile = File(
                            AppPathHelper.m3u8SegCachePath + "/" + cacheKeyPath.toCacheKey() + "/video.m3u8"
                        )
                        if (!otherFile.exists()) otherFile.createNewFile()
                        val cacheDir = otherFile.absolutePath
                        prepareCache(cacheKeyPath.toCacheKey())
                        if (mM3u8.segments.size > 0) {
                            val cache3 = M3u8Cache.save(cacheDir, mM3u8)
                            if (cache3) localM3u8Url = "http://${proxyHost}:" +
                                    "${ProxyServer.getLocalPort()}$cacheDir"
                        }
                    }
                    // If the save failed, playback falls back to the original remote URL.
                    val playUrl = localM3u8Url ?: sniffBean.url
                    urlCallback?.invoke(playUrl)
                    setUrl(playUrl)
                }
                // Runs for both the empty-playlist and the cached-playlist branch.
                start()
            }.catch { e ->
                Logger.log("m3u8错误：${e}")
                // Any parse or cache failure in the job tears down the player and proxy, then sets
                // play state -1.
                release()
                setPlayState(-1)
            }
        } else {
            Logger.log("播放推荐")
            urlCallback?.invoke(sniffBean.url)
            setUrl(sniffBean.url)
            start()
        }
    }

    override fun seekTo(msec: Long) {
        super.seekTo(msec)
        // A non-null controller must be a StandardVideoController, or this cast throws.
        if (videoController != null) {
            (videoController as StandardVideoController).setDmSeek(msec)
        }
    }

    override fun getBufferedPercentage(): Int {
        // Clamps negative values to 0. For example, -1 becomes 0.
        return super.getBufferedPercentage().let { if (it < 0) 0 else it }
    }

    override fun setEnableProxy(enable: Boolean) {
        // Only disabling has an effect. Enabling leaves the proxy as it is.
        if (!enable) {
            proxy?.reset()
        }
    }

    override fun setPlayState(playState: Int) {
        super.setPlayState(playState)
        // Unlike release, this keeps the proxy reference, so a later startPlay or error callback
        // can still reach it.
        if (playState == -1 || playState == 0) {
            m3u8Job?.cancel()
            proxy?.reset()
        }
    }
}
