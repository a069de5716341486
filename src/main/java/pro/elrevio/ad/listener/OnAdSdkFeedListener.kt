package pro.elrevio.ad.listener

interface OnAdSdkFeedListener {
    fun onRender()
    fun onAdShow()
    fun onAdClick()
    fun onAdClose()
    fun onError(msg: String)
}
