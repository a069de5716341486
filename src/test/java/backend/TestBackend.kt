package backend

import api.ApiConfig

/**
 * The stand-in catalogue server for screen tests: started once per test JVM, and the app pointed at
 * it through [ApiConfig.BASE_URL_PROPERTY]. Call [start] from a @BeforeClass, before the App starts.
 */
object TestBackend {
    private val server by lazy {
        VideoBackend().start().also { System.setProperty(ApiConfig.BASE_URL_PROPERTY, it.baseUrl) }
    }

    fun start(): VideoBackend = server
}
