/*
 * After a half-second delay, mode 1 opens the cast popup and mode 2 clears AdConfig.ready and
 * starts playback; other modes do nothing.
 */
package com.lanrorex.lvd.ui.player

import app.ads.AdConfig
import kotlinx.coroutines.delay

class PlayerRewardVideoDelay(
    private val mode: Int,
    private val activity: PlayerActivity
) {

    suspend fun run() {
        delay(500)

        when(mode) {
            1 -> {
                // The safe call skips the popup when castView is null.
                activity.controller.castView?.showCastPopup()
            }
            2 -> {
                AdConfig.ready = false
                activity.mBinding.videoView.start()
            }
        }
    }
}
