/*
 * Callback that asks the player fragment to load a rewarded video.
 */
package com.lanrorex.lvd.ui.player.fragment

/**
 * 加载激励视频
 */
internal class RewardVideoLoader(private val fragment: PlayerFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.loadRewardVideo()
    }
}
