package pro.elrevio.ad

import pro.elrevio.ad.bean.AdSdkConfigBean

/** The ad module's state: its settings once loaded, and the sound switch of interstitials. */
object AdSdk {
    /** The module's settings; until they are set every ad call answers "初始化失败". */
    @JvmStatic
    var sConfig: AdSdkConfigBean.Data? = null

    /** Whether interstitials play with sound (set from AdSdkDialog.hasVoice, read by the dialog adapters). */
    @JvmStatic
    var isDialogHasVoice = false

    interface OnAdSdkCheckInitListener {
        fun onFailed()
        fun onSuccess(sConfig: AdSdkConfigBean.Data)
    }

    fun checkIsInitFinish(onLis: OnAdSdkCheckInitListener) {
        val config = sConfig
        if (config == null) onLis.onFailed() else onLis.onSuccess(config)
    }
}
