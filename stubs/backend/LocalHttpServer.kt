// The HTTP side shared by the stand-in servers in this folder: the JDK's HttpServer on 127.0.0.1, on the given port
// (0: a free one), every path answered by the server's handle.
package backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress

abstract class LocalHttpServer(port: Int) {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    /** The address the app's setting is set to, e.g. http://127.0.0.1:43567 (no trailing slash). */
    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}"

    protected abstract fun handle(exchange: HttpExchange)

    protected fun serve() {
        server.createContext("/", ::handle)
        server.start()
    }

    fun stop() = server.stop(0)
}
