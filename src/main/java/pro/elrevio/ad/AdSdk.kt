package pro.elrevio.ad

import com.google.gson.Gson
import pro.elrevio.ad.bean.AdSdkConfigBean
import pro.elrevio.ad.util.AdSdkHttpUtil

/** The ad module's state: its settings once loaded, and the sound switch of interstitials. */
object AdSdk {
    /** The module's settings; until they are set every ad call answers "初始化失败". */
    @JvmField
    var sConfig: AdSdkConfigBean.Data? = null

    @JvmStatic
    fun getSConfig(): AdSdkConfigBean.Data? = sConfig

    /** Whether interstitials play with sound (set from AdSdkDialog.hasVoice, read by the dialog adapters). */
    @JvmField
    var isDialogHasVoice = false

    @JvmStatic
    fun isDialogHasVoice(): Boolean = isDialogHasVoice

    /** The checks that came while the settings were loading; null when no load is running. */
    private var waiting: MutableList<OnAdSdkCheckInitListener>? = null

    interface OnAdSdkCheckInitListener {
        fun onFailed()
        fun onSuccess(sConfig: AdSdkConfigBean.Data)
    }

    /**
     * Loads the module's settings from the ad server at [baseUrl] and sets [sConfig]. Called once at
     * start; a failed load leaves [sConfig] unset (a later call loads again).
     */
    @JvmStatic
    fun init(baseUrl: String) {
        if (sConfig != null || waiting != null) return
        waiting = ArrayList()
        AdSdkHttpUtil.baseUrl = baseUrl
        AdSdkHttpUtil.get("$baseUrl/api.php/v1.ad/config") { body ->
            sConfig = runCatching { Gson().fromJson(body?.toString(Charsets.UTF_8), AdSdkConfigBean::class.java).data }.getOrNull()
            val listeners = waiting!!
            waiting = null
            listeners.forEach { checkIsInitFinish(it) }
        }
    }

    /** Answers once the settings are there: at once, or when the running load ends. */
    fun checkIsInitFinish(onLis: OnAdSdkCheckInitListener) {
        val config = sConfig
        val loading = waiting
        when {
            config != null -> onLis.onSuccess(config)
            loading != null -> loading += onLis
            else -> onLis.onFailed()
        }
    }
}
