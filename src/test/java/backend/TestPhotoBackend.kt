package backend

import com.valvalin.kapic.ServerConfig

/** The photo tools' stand-in server for screen tests: started once per test JVM, both server settings pointed at it. */
object TestPhotoBackend {
    private val server by lazy {
        PhotoBackend().start().also {
            System.setProperty(ServerConfig.SERVICE_URL_PROPERTY, it.baseUrl)
            System.setProperty(ServerConfig.APP_SERVICE_URL_PROPERTY, it.baseUrl)
        }
    }

    fun start(): PhotoBackend = server
}
