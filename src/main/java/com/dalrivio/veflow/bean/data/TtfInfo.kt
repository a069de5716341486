/*
 * Tracks a downloaded font file for template export, taking its local path from the network data
 * at construction. moveFile moves the file into a template directory at most once and records the
 * relative target in the transient movePath. toTemplateJson contributes an empty object.
 */
package com.dalrivio.veflow.bean.data

import com.dalrivio.veflow.bean.NetworkData
import com.dalrivio.veflow.helper.TemplateHelper
import com.dalrivio.veflow.utils.FlowPathUtils
import com.dalrivio.veflow.utils.fileExists
import org.json.JSONObject
import java.io.File

class TtfInfo(var networkData: NetworkData) : BaseInfo() {
    var localPath: String? = FlowPathUtils.getTtfPath(networkData.file)

    @Transient
    var movePath: String? = null
    /**
     * The copy shares the same networkData object and local path but starts with movePath null.
     */
    fun onCopy(): TtfInfo {
        val ttfInfo = TtfInfo(networkData)
        ttfInfo.markName = markName
        ttfInfo.markCover = markCover
        ttfInfo.markCoverId = markCoverId
        ttfInfo.localPath = localPath
        return ttfInfo
    }

    override fun moveFile(rootPath: String, subdirectory: String): Boolean {
        // Returns false when there is no path or file, or when a move already happened, so only
        // the first successful call moves anything.
        if (localPath == null || !localPath!!.fileExists() || movePath != null) return false
        // The target is named by the font name's hash, so fonts with equal names map to the same
        // path.
        val path = "${subdirectory}/${networkData.name.hashCode()}"
        val moveFile = TemplateHelper.moveFile(File(localPath!!), File(rootPath, path))
        if (moveFile) {
            movePath = path
        }
        return moveFile
    }

    override fun toTemplateJson(): JSONObject = JSONObject()
}
