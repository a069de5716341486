package backend

import com.dalrivio.music.entry.MusicSdkInit
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch

/**
 * The music SDK's stand-in server for screen tests, started once per test JVM; [start] points the
 * SDK at it. [failPage] puts a gate in front of it that refuses that page of any sort (HTTP 503)
 * until [failPage] is set back to 0, and redirects every other request to the server. While
 * [holdFirstPage] is set, the gate holds each first page until that latch is counted down.
 */
object TestMusicBackend {
    @Volatile
    var failPage = 0

    @Volatile
    var holdFirstPage: CountDownLatch? = null

    private val server by lazy { MusicBackend().start() }

    private val gate by lazy {
        HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/") { exchange ->
                val fields = String(exchange.requestBody.readBytes()).split("&")
                if ("page=1" in fields) holdFirstPage?.await()
                if (failPage > 0 && "page=$failPage" in fields) {
                    exchange.sendResponseHeaders(503, -1)
                } else {
                    exchange.responseHeaders.add("Location", server.baseUrl + exchange.requestURI)
                    exchange.sendResponseHeaders(307, -1)
                }
                exchange.close()
            }
            start()
        }
    }

    fun start(): MusicBackend {
        MusicSdkInit.baseUrl = "http://127.0.0.1:${gate.address.port}"
        return server
    }
}
