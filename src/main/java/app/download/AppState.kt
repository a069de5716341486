package app.download

import com.google.gson.Gson
import com.lanrorex.lvd.bean.Type
import com.lanrorex.lvd.bean.UserInfo
import com.tencent.mmkv.MMKV
import prefs.PreferenceDelegate

/**
 * 应用会话状态：服务端下发的配置、分类、公告（进程内有效；配置与公告由冷启动开屏 SplashActivity 载入），
 * 以及登录用户（存于 MMKV，重启后仍在；未登录时为空的 [UserInfo]，account 为空串）。
 */
object AppState {

    /** 服务端配置：首页公告弹窗与版本更新。 */
    data class Config(
        var showArt: Boolean = false,
        var artContent: String = "",
        var versionName: String = "",
        var content: String = "",
        var isForce: Boolean = false,
        var isUpdate: Boolean = false,
        var updateUrl: String = "",
        var gxfs: String = "",
    )

    /** 各页面的通知：显示时替代该页的原生广告位。 */
    data class Notice(
        var userShow: Boolean = false,
        var userContent: String = "",
        var playerShow: Boolean = false,
        var playerContent: String = "",
        var searchShow: Boolean = false,
        var searchContent: String = "",
    )

    var config = Config()
    var types: List<Type> = emptyList()
    var notice = Notice()

    /** 上次上传观看记录的时间（毫秒），用于限制每 24 小时一次。 */
    var lastVideoPost by PreferenceDelegate(0L, Long::class.javaObjectType, { null }, null)

    private const val USER_KEY = "user"

    fun currentUser(): UserInfo =
        MMKV.defaultMMKV().decodeString(USER_KEY, null)?.let { Gson().fromJson(it, UserInfo::class.java) } ?: UserInfo()

    /** 保存登录用户；传入空的 UserInfo 即退出登录。 */
    fun saveUser(user: UserInfo) {
        MMKV.defaultMMKV().encode(USER_KEY, Gson().toJson(user))
    }
}
