package backend

import com.dalrivio.music.entry.MusicSdkInit
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress

/**
 * The music SDK's stand-in server for screen tests, started once per test JVM; [start] points the
 * SDK at it. [failPage] puts a gate in front of it that refuses that page of any sort (HTTP 503)
 * until [failPage] is set back to 0, and redirects every other request to the server.
 */
object TestMusicBackend {
    @Volatile
    var failPage = 0

    private val server by lazy { MusicBackend().start() }

    private val gate by lazy {
        HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/") { exchange ->
                val body = String(exchange.requestBody.readBytes())
                if (failPage > 0 && "page=$failPage" in body.split("&")) {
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
