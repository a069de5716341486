/*
 * Sets headers for API requests: setupGet adds the installed version name, and setupPost adds that
 * header and then a sign header holding the MD5 of the data it is given.
 */
package request

import com.drake.net.request.BaseRequest
import com.lanrorex.lvd.App
import util.toCacheKey
import utils.AppUtils

/**
 * 接口请求的公共设置。每个请求带 `version`（应用版本名）；POST 另带 `sign`：
 * 请求体与地址以 "--" 连接（"$json--$url"）后的 MD5（小写十六进制）。
 */
object RequestConfig {

    @JvmStatic
    fun setupGet(request: BaseRequest) {
        request.setHeader("version", AppUtils.getVersionName(App.getContext()))
    }

    @JvmStatic
    fun setupPost(request: BaseRequest, data: String) {
        setupGet(request)
        request.setHeader("sign", data.toCacheKey())
    }
}
