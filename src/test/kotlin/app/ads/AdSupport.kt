package app.ads

import backend.TestBackend
import backend.waitFor
import org.robolectric.shadows.ShadowLog
import pro.elrevio.ad.AdSdk
import pro.elrevio.ad.bean.AdSdkConfigBean

/** Loads the ad module's settings from [baseUrl] (default: the stand-in backend), as the cold splash does. */
fun loadAdSettings(baseUrl: String = TestBackend.start().baseUrl) {
    var answered = false
    AdSdk.init(baseUrl)
    AdSdk.checkIsInitFinish(object : AdSdk.OnAdSdkCheckInitListener {
        override fun onFailed() {
            answered = true
        }

        override fun onSuccess(sConfig: AdSdkConfigBean.Data) {
            answered = true
        }
    })
    waitFor { answered }
}

/** The ad module's log lines: what its wrappers and the network adapters reported. */
fun adSdkLog(): List<String> = ShadowLog.getLogsForTag("AdSdk").map { it.msg }

/** The adapters whose load failed, by class name. */
fun failedAdapters(): List<String> = adSdkLog().filter { it.contains("Adapter.loadFail()") }.map { it.substringBefore('.') }
