package pro.elrevio.ad.listener

interface OnAdSdkDialogListener {
    fun onLoaded()
    fun onAdShow()
    fun onAdClick()
    fun onAdClose()
    fun onError(msg: String)
}

/** The list interstitial and the list reward report the same five events. */
typealias OnAdSdkListDialogListener = OnAdSdkDialogListener
typealias OnAdSdkListRewardListener = OnAdSdkDialogListener
