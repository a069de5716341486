package com.dalrivio.veflow.bean.data

import com.dalrivio.veflow.bean.NetworkData
import com.dalrivio.veflow.utils.FlowPathUtils
import com.dalrivio.veflow.utils.fileExists
import com.vecore.models.MaskObject
import org.json.JSONException
import org.json.JSONObject

/**
 * A mask resource on a picture-in-picture.
 */
class MaskInfo(val networkData: NetworkData) : BaseInfo() {
    var localPath: String? = FlowPathUtils.getMaskPath(networkData.file)
    var maskObject: MaskObject? = null

    @Transient
    private var movePath: String? = null

    fun registered() {
        if (maskObject == null && localPath?.fileExists() == true) maskObject = MaskObject()
    }

    override fun moveFile(rootPath: String, subdirectory: String): Boolean {
        movePath = copyToTemplate(localPath, rootPath, subdirectory) ?: return false
        return true
    }

    override fun toTemplateJson(): JSONObject? {
        val path = movePath ?: return null
        return try {
            JSONObject().put(KEY_PATH, path).put(KEY_RESOURCE_ID, networkData.id)
        } catch (e: JSONException) {
            null
        }
    }

    companion object {
        private const val KEY_PATH = "path"
        private const val KEY_RESOURCE_ID = "networkResourceId"

        @JvmStatic
        fun readTemplateJson(root: String, json: JSONObject): MaskInfo? {
            val path = FlowPathUtils.getFilePath(root, json.optString(KEY_PATH))
            if (!path.fileExists()) return null
            return MaskInfo(NetworkData("", json.optString(KEY_RESOURCE_ID))).apply {
                localPath = path
                registered()
            }
        }
    }
}
