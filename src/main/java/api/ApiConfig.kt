/*
 * Supplies the server base address, read anew on each call so a later property change applies at
 * once, and the avatar-upload path with the login token in its query.
 */
package api

import com.lanrorex.lvd.App
import com.yslkjgs.azmzwtds.R

object ApiConfig {

    /** 系统属性 [BASE_URL_PROPERTY] 优先（测试和启动命令用它指向本机的替身服务），否则取资源 base_url。 */
    const val BASE_URL_PROPERTY = "lvd.baseUrl"

    @JvmStatic
    fun baseUrl(): String = System.getProperty(BASE_URL_PROPERTY) ?: App.getContext().getString(R.string.base_url)

    /** 上传头像的地址。 */
    @JvmStatic
    fun alterPic(token: String): String = "/shark/api.php?action=alterpic&token=$token"
}
