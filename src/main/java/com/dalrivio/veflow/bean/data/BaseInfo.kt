/*
 * Base for template items: each instance draws its random markId once, at construction, and
 * subclasses move their files before exporting JSON.
 */
package com.dalrivio.veflow.bean.data

import com.dalrivio.common.utils.CommonUtils
import org.json.JSONException
import org.json.JSONObject

abstract class BaseInfo {
    val markId = CommonUtils.getRandomId()
    var markCoverId: Int = 0
    var markName: String = ""
    var markCover: String = "0"

    /**
     * 移动文件到目标路径
     */
    abstract fun moveFile(rootPath: String, subdirectory: String): Boolean

    /**
     * 获取模板配置json
     */
    @Throws(JSONException::class)
    abstract fun toTemplateJson(): JSONObject?

}
