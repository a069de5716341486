package com.lanrorex.lvd.bean

import app.download.AppState

/**
 * The server config that the cold splash loads: notice and update ([AppState.Config]), the pages'
 * notices, the ad switches and ids (copied into AdConfig), and the app's share link and message.
 */
class AppConfigBean(
    val config: AppState.Config = AppState.Config(),
    val notice: AppState.Notice = AppState.Notice(),
    val ad: Ad = Ad(),
    val share_url: String = "",
    val share_msg: String = "",
) {
    class Ad(
        val isShowAd: Boolean = false,
        val isSplash: Boolean = false,
        val isDownReward: Boolean = false,
        val isClingReward: Boolean = false,
        val isPlayerInsert: Boolean = false,
        val isMainInsert: Boolean = false,
        val isPlayerNative: Boolean = false,
        val isHomeNative: Boolean = false,
        val isMineNative: Boolean = false,
        val isSearchNative: Boolean = false,
        val playerReward: Int = 0,
        val appId: String = "",
        val appKey: String = "",
        val splashId: String = "",
        val nativeId: String = "",
        val insertId: String = "",
        val rewardId: String = "",
        val rewardCount: Int = 0,
        val rewardTime: Int = 0,
    )
}
