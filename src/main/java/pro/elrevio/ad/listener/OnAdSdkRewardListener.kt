package pro.elrevio.ad.listener

interface OnAdSdkRewardListener {
    fun onAdLoad()
    fun onAdShow()
    fun onAdClick()
    fun onVideoComplete()
    fun onVideoCached()
    fun onReward()

    /** [isValid]: the reward was earned before the close. */
    fun onAdClose(isValid: Boolean)
    fun onError(msg: String)
}
