/*
 * Holds the ad switches, SDK ids and reward frequency limits as properties delegated to
 * PreferenceDelegate, each starting from false, 0, 0L or an empty string. The two functions share
 * rewardCount, curRewardCount, curTime and rewardTime. addRewardCount counts rewards up to the
 * limit and stamps the moment the limit is hit. checkRewardWindow reports whether that stamp is
 * still inside the cooldown, and clears both count and stamp once it has passed.
 */
package app.ads

import prefs.PreferenceDelegate

/**
 * 广告配置单例
 * - 管理广告开关、ID 配置、频次控制等
 */
object AdConfig {

    // ── 广告功能开关 ──────────────────────────────────────────────

    /** 是否开启广告（总开关） */
    var isShowAd by PreferenceDelegate(false, Boolean::class.javaObjectType, { null }, null)

    /** 是否开启开屏广告 */
    var isSplash by PreferenceDelegate(false, Boolean::class.javaObjectType, { null }, null)

    var isDownReward by PreferenceDelegate(false, Boolean::class.javaObjectType, { null }, null)

    var isClingReward by PreferenceDelegate(false, Boolean::class.javaObjectType, { null }, null)

    /** 是否开启播放器插屏广告 */
    var isPlayerInsert by PreferenceDelegate(false, Boolean::class.javaObjectType, { null }, null)

    /** 是否开启主页插屏广告 */
    var isMainInsert by PreferenceDelegate(false, Boolean::class.javaObjectType, { null }, null)

    /** 是否开启播放器原生广告 */
    var isPlayerNative by PreferenceDelegate(false, Boolean::class.javaObjectType, { null }, null)

    /** 是否开启首页原生广告 */
    var isHomeNative by PreferenceDelegate(false, Boolean::class.javaObjectType, { null }, null)

    /** 是否开启我的页原生广告 */
    var isMineNative by PreferenceDelegate(false, Boolean::class.javaObjectType, { null }, null)

    /** 是否开启搜索页原生广告 */
    var isSearchNative by PreferenceDelegate(false, Boolean::class.javaObjectType, { null }, null)

    // ── 奖励数值 ──────────────────────────────────────────────

    var playerReward by PreferenceDelegate(0, Int::class.javaObjectType, { null }, null)

    // ── AppId / 广告 ID ────────────────────────────────────

    /** AppId */
    var appId by PreferenceDelegate("", String::class.java, { null }, null)

    /** AppKey */
    var appKey by PreferenceDelegate("", String::class.java, { null }, null)

    /** 开屏广告 ID */
    var splashId by PreferenceDelegate("", String::class.java, { null }, null)

    /** 原生广告 ID */
    var nativeId by PreferenceDelegate("", String::class.java, { null }, null)

    /** 插屏广告 ID */
    var insertId by PreferenceDelegate("", String::class.java, { null }, null)

    /** 激励广告 ID */
    var rewardId by PreferenceDelegate("", String::class.java, { null }, null)

    // ── 频次控制 ──────────────────────────────────────────────

    /** 奖励次数上限 */
    var rewardCount by PreferenceDelegate(0, Int::class.javaObjectType, { null }, null)

    /** 当前已累计奖励次数 */
    var curRewardCount by PreferenceDelegate(0, Int::class.javaObjectType, { null }, null)

    /** 奖励冷却时间（小时） */
    var rewardTime by PreferenceDelegate(0, Int::class.javaObjectType, { null }, null)

    /** 奖励次数达到上限时的时间戳（毫秒） */
    var curTime by PreferenceDelegate(0L, Long::class.javaObjectType, { null }, null)

    var ready: Boolean = true

    /** 判断是否在奖励冷却期内，冷却期已过则重置计数 */
    fun checkRewardWindow(): Boolean {
        val maxCount = rewardCount
        // With no limit set, or with ads off, there is never a cooldown.
        if (maxCount == 0 || !isShowAd) return false
        // The cooldown applies only once the count equals the limit exactly; a lower count means
        // rewards are still allowed.
        if (rewardCount != curRewardCount) return false
        val now = System.currentTimeMillis()
        // rewardTime is in hours, so for rewardTime = 2 the window lasts 7,200,000 ms after
        // curTime.
        val inWindow = now - curTime < rewardTime * 60 * 60 * 1000
        // Once the window has passed, the count and stamp are cleared so that addRewardCount can
        // start a new round.
        if (!inWindow) {
            curTime = 0L
            curRewardCount = 0
        }
        return inWindow
    }

    /** 累加奖励次数 */
    fun addRewardCount() {
        if (rewardCount <= 0) return
        if (!isShowAd) return
        // With a limit of 3, successive calls move the count to 1, 2 and 3. The third call sets
        // curTime, and later calls change nothing until checkRewardWindow resets the count.
        if (rewardCount != curRewardCount) {
            curRewardCount = curRewardCount + 1
            if (curTime == 0L && curRewardCount == rewardCount) {
                curTime = System.currentTimeMillis()
            }
        }
    }
}
