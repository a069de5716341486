package com.dalrivio.veflow.bean.info

import com.vecore.base.lib.utils.FileUtils
import com.vecore.base.net.JSONObjectEx
import com.dalrivio.veflow.utils.FlowPathUtils
import org.json.JSONException

/**
 * A style drawn from a video asset (config.json with "asset_type"): the asset's kind and folder.
 */
class StyleVideoInfo {
    var assetType: String = ""
    var localPath: String = ""

    fun parsingConfig(path: String) {
        try {
            val obj = JSONObjectEx(FileUtils.readTxtFile(FlowPathUtils.getFilePath(path, "config.json")))
            assetType = obj.optString("asset_type")
            localPath = path
        } catch (e: JSONException) {
            localPath = ""
        }
    }

    fun onCopy() = StyleVideoInfo().also {
        it.assetType = assetType
        it.localPath = localPath
    }
}
