package config

object AppConfig {
    /** 首页分类列表接口。 */
    const val type = "/api.php/v1.home/types"

    /** 应用配置接口（公告、版本更新、通知、广告、分享地址）。 */
    const val config = "/api.php/v1.app/config"
}
