package app.proxy

import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.NetConfig
import com.drake.net.request.UrlRequest
import com.drake.net.request.converter
import com.welvivio.video.bean.M3U8Bean
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.asCoroutineDispatcher
import m3u8.M3u8Cache
import m3u8.M3u8Playlist
import log.Logger
import prefs.PreferenceDelegate as MmkvProperty
import timer.CountdownTimer
import util.toCacheKey
import org.eclipse.jetty.server.Handler
import org.eclipse.jetty.server.Request
import org.eclipse.jetty.server.Server
import org.eclipse.jetty.server.handler.AbstractHandler
import org.eclipse.jetty.server.handler.ContextHandler
import org.eclipse.jetty.server.handler.ContextHandlerCollection
import org.eclipse.jetty.server.handler.DefaultHandler
import org.eclipse.jetty.server.handler.HandlerCollection
import org.eclipse.jetty.server.nio.SelectChannelConnector
import org.eclipse.jetty.util.thread.QueuedThreadPool
import javax.servlet.http.HttpServletRequest
import javax.servlet.http.HttpServletResponse
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.util.concurrent.CancellationException
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlin.random.Random
import kotlin.random.nextInt
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * 本地 HTTP 代理：把 m3u8/ts 请求里的真实地址交给 [ProxyHandler] 下载、缓存成本地文件再回放；
 * [reset] 清空缓存与计数。
 */
class ProxyServer : CoroutineScope by MainScope() {

    private val server by lazy { Server() }

    private val serverConfig by lazy { SelectChannelConnector() }

    val proxyHost = "127.0.0.1"

    /**
     * MMKV store holding one isDown flag per resource key; reset() clears every entry in it, not
     * only the current resource.
     */
    private val cacheStore by lazy { MMKV.mmkvWithID("local_proxy") }

    //当前播放的资源名，尽量在切换是更新一下
    private var currentIndexName: String = ""

    // 当前资源是否已下载完成，按资源名存放在 MMKV 中
    private var isDown by MmkvProperty(false, Boolean::class.javaObjectType, { currentIndexName.toCacheKey() }, cacheStore)

    //加载内容刷新的任务
    private val watchdog by lazy { CountdownTimer(3L, TimeUnit.SECONDS) }

    /**
     * downloadSegment uses this as the download directory, saving each file there under its
     * indexName.
     */
    var referer = ""

    /**
     * 下载分片后是否启动计时器
     */
    var pendingRestart = false

    /**
     * 是否启用缓存
     */
    var useCache = false

    //初始化
    init {
        M3u8Playlist()
        server.gracefulShutdown = 1000

        // 处理链：根路径交给 ProxyHandler
        val context = ContextHandler()
        context.contextPath = "/"
        context.handler = ProxyHandler()
        val contexts = ContextHandlerCollection()
        contexts.handlers = arrayOf<Handler>(context)
        val handlers = HandlerCollection()
        handlers.handlers = arrayOf<Handler>(contexts, DefaultHandler())
        server.handler = handlers

        serverConfig.maxIdleTime = 3600000
        val threadPool = QueuedThreadPool()
        // At most 10 pooled threads serve this connector, which bounds how many requests are
        // handled at once.
        threadPool.maxThreads = 10
        serverConfig.threadPool = threadPool

        // 端口只在首次创建时随机选取
        if (localPort == 0) {
            // The range is inclusive; localPort lives in the companion, so later instances in the
            // same process reuse this port.
            localPort = Random.nextInt(49152..65535)
        }
        serverConfig.port = localPort
        serverConfig.host = "127.0.0.1"
        server.addConnector(serverConfig)
        // The socket is bound and serving starts inside the constructor, so getMInstance() returns
        // a running proxy.
        server.start()
        Logger.log("初始化代理服务器完成")
        Executors.newFixedThreadPool(10).asCoroutineDispatcher()
    }

    /** 切换到名为 [name] 的资源，其下载状态按这个名字记录。 */
    fun prepareCache(name: String) {
        // Sets the key used by isDown; each non-playlist request overwrites it, so the value lasts
        // only until the next such request.
        currentIndexName = name
    }

    /**
     * 初始化/重置
     */
    fun reset() {
        // The server keeps running; referer and currentIndexName keep their values.
        pendingRestart = false
        useCache = false
        cacheStore.clear()
        watchdog.cancel()
        errorCount = 0
    }

    /**
     * Increments take the ProxyServer lock, while resets to 0 on success are plain volatile
     * writes.
     */
    @Volatile
    private var errorCount = 0

    /**
     * 错误回调
     */
    var errorListener: ErrorListener? = null

    /**
     * 错误监听
     */
    interface ErrorListener {
        /**
         * Called on the Jetty thread that handled the failing request, not on the main thread.
         */
        fun onError()
    }

    inner class ProxyHandler : AbstractHandler() {
        /**
         * Fetches playerInfo.url synchronously on the calling Jetty thread, saves it as a file,
         * then copies it into bos in 1 KB chunks; converter failures other than cancellation or
         * NetException become ConvertException.
         */
        @OptIn(ExperimentalStdlibApi::class)
        private fun downloadSegment(playerInfo: M3U8Bean, bos: ByteArrayOutputStream) {
            val request = UrlRequest().apply {
                setUrl(playerInfo.url)
                setDownloadDir(referer)
                setDownloadFileName(playerInfo.indexName)
            }
            NetConfig.requestInterceptor?.onRequest(request)
            val okRequest = request.buildRequest()
            val response = request.okHttpClient.newCall(okRequest).execute()
            val file = try {
                response.request.converter().convert<File>(typeOf<File>().javaType, response) as File
            } catch (e: CancellationException) {
                throw e
            } catch (e: NetException) {
                throw e
            } catch (e: Throwable) {
                throw ConvertException(response, "An unexpected error occurred in the converter", e)
            }
            // Order matters: isDown's key lambda reads currentIndexName, so setting the name first
            // marks this resource as downloaded, not the previous one.
            currentIndexName = playerInfo.indexName
            isDown = true
            val buffer = ByteArray(1024)
            var len: Int
            FileInputStream(file).use { inputStream ->
                while (inputStream.read(buffer, 0, 1024).also { len = it } >= 0) {
                    bos.write(buffer, 0, len)
                }
            }
            //下载完成，重置异常计数
            errorCount = 0
        }

        override fun handle(targetUrl: String, baseRequest: Request, request: HttpServletRequest, response: HttpServletResponse) {
            //获取请求地址
            // 代理处理结果流
            val bos = ByteArrayOutputStream()
            try {
                // Example: a request for /data/v/seg1.ts?t=5 yields the string
                // "/data/v/seg1.ts?t=5", query included, which is then used as the file path.
                val playerUrl = if (request.queryString != null) "${request.requestURI}?${request.queryString}" else request.requestURI
                // Playlists and keys are never downloaded; a missing file throws and is counted as
                // an error.
                if (playerUrl.endsWith(".m3u8") || playerUrl.endsWith(".key")) {
                    //处理m3u8文件与秘钥文件
                    val file = File(playerUrl)
                    FileInputStream(playerUrl).use { inputStream ->
                        val len: Int = file.length().toInt()
                        val buffer: ByteArray = ByteArray(len)
                        inputStream.read(buffer, 0, file.length().toInt())
                        bos.write(buffer, 0, len)
                    }
                } else {
                    val playerInfo = M3u8Cache.parse(playerUrl)
                    currentIndexName = playerInfo.indexName //记录本次播放的资源
                    val file = File(playerUrl)

                    if (file.exists()) {
                        //命中缓存，直接读取缓存文件
                        var len: Int
                        val buffer = ByteArray(1024)
                        FileInputStream(playerUrl).use { inputStream ->
                            while (inputStream.read(buffer, 0, 1024).also { len = it } >= 0) {
                                bos.write(buffer, 0, len)
                            }
                        }
                        //读取完成，重置异常计数
                        errorCount = 0
                    } else if (file.exists() && isDown) {
                        //文件已存在且已下载完成时不做处理
                    } else {
                        //下载文件
                        downloadSegment(playerInfo, bos)
                        playerInfo.index
                        //重置计时器，需要时再启动
                        watchdog.cancel()

                        if (pendingRestart) {
                            watchdog.start()
                        }
                    }
                }
            } catch (e: Exception) {
                //减少因请求文件异常，频繁触发报错回调
                val count = synchronized(this@ProxyServer) { ++errorCount }
                // The lock keeps concurrent threads from losing increments. The listener fires
                // only when the count reaches exactly 10; failures 11, 12 and later stay silent
                // until a successful read or download resets the count to 0.
                if (count == 10) {
                    errorListener?.onError()
                }
            }
            // On failure the body is whatever bos held by then, possibly empty.
            val fileArray: ByteArray = bos.toByteArray()
            try {
                response.outputStream.write(fileArray)
            } catch (e: Exception) {

            }
            response.flushBuffer()
        }
    }

    companion object {
        @Volatile
        var instance: ProxyServer? = null
        /**
         * Stays 0 until the first ProxyServer is constructed, so getLocalPort() returns 0 before
         * then.
         */
        private var localPort = 0

        /** 共用的代理实例，首次使用时创建并启动。 */
        @JvmStatic
        @Synchronized
        fun getMInstance(): ProxyServer = instance ?: ProxyServer().also { instance = it }

        @JvmStatic
        fun getLocalPort(): Int = localPort
    }
}
