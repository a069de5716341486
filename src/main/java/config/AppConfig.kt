package config

object AppConfig {
    /** 首页分类列表接口。 */
    const val type = "/api.php/v1.home/types"
}
