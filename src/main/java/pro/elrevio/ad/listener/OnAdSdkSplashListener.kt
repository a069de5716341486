package pro.elrevio.ad.listener

interface OnAdSdkSplashListener {
    fun onAdLoaded()
    fun onAdShow()
    fun onAdClick()

    /** The splash is over: [success] false with the reason in [message] when none was shown. */
    fun onComplete(success: Boolean?, message: String)
}
