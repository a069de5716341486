package config

object AppConfig {
    /** 首页分类列表接口。 */
    const val type = "/api.php/v1.home/types"

    /** 播放地址外层的密钥：系统属性 lvd.urlKey，否则取默认值。 */
    val urlKey: String get() = System.getProperty("lvd.urlKey") ?: "lvd-url"

    /** 外层解出后，第 1 组为内层编码的播放地址。 */
    const val urlRegex = "url=([A-Za-z0-9_-]+)"

    /** 播放地址内层的密钥：系统属性 lvd.playUrlKey，否则取默认值。 */
    val playUrlKey: String get() = System.getProperty("lvd.playUrlKey") ?: "lvd-play"
}
