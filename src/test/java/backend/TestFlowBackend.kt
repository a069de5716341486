package backend

import com.dalrivio.veflow.entry.FlowConfig
import com.dalrivio.veflow.entry.FlowSdkInit
import com.dalrivio.veflow.entry.FlowSdkProvider
import org.robolectric.Robolectric

/**
 * The editor SDK's stand-in server for screen tests: started once per test JVM (the SDK's API
 * clients keep the base URL they were made with); [start] also gives the SDK a config pointing
 * at it, for the user [UUID], and its context.
 */
object TestFlowBackend {
    const val UUID = "user-1"

    // Also the setting (veflow.baseUrl) that a host's FlowConfig reads, as the photo tools' does.
    private val server by lazy { FlowBackend().start().also { System.setProperty("veflow.baseUrl", it.baseUrl) } }

    fun start(): FlowBackend {
        // Android makes the SDK's provider at process start; Robolectric makes declared providers
        // only when asked.
        Robolectric.setupContentProvider(FlowSdkProvider::class.java)
        FlowSdkInit.flowConfig = FlowConfig().apply {
            uuid = UUID
            baseUrl = server.baseUrl
        }
        return server
    }
}
