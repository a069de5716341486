/*
 * Decides membership from the vip field of the stored user.
 */
package app.download

object NetworkUtils {

    private const val PERMANENT = "999999999"
    private const val AGENT = "888888888"

    /**
     * 当前用户是否为会员（会员不展示广告）：永久会员、代理用户，或 vip 里的到期时间（秒）还没到。
     */
    @JvmStatic
    fun isVip(): Boolean {
        val vip = AppState.currentUser().vip
        if (vip == PERMANENT || vip == AGENT) return true
        // Seconds times 1000 give milliseconds; a value that is not a number counts as 0, so it
        // gives false.
        return (vip.toLongOrNull() ?: 0) * 1000 > System.currentTimeMillis()
    }
}
