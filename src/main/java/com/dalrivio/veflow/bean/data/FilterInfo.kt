/*
 * Wraps one downloaded filter resource so it can be put on a timeline, and saved into or loaded
 * from a template. getEffect and getFilter both build a fresh VisualFilterConfig from localPath
 * and defaultValue and span it over the whole given duration. The first wraps it as an engine
 * effect and the second returns it as is. moveFile copies the filter file into the template folder
 * and records the relative path that toTemplateJson needs, and readTemplateJson reverses this.
 */
package com.dalrivio.veflow.bean.data

import com.vecore.models.VisualFilterConfig
import com.dalrivio.veflow.bean.NetworkData
import com.dalrivio.veflow.bean.Sort
import com.dalrivio.veflow.helper.TemplateHelper
import com.dalrivio.veflow.utils.FlowPathUtils
import com.dalrivio.veflow.utils.fileExists
import java.io.File
import kotlin.jvm.JvmStatic
import org.json.JSONException
import org.json.JSONObject

class FilterInfo(
    var sort: Sort,
    val networkData: NetworkData,
) : BaseInfo() {
    var localPath: String? = FlowPathUtils.getFilterPath(networkData.file)
    /**
     * Filter intensity. It is written to templates under filterIntensity and passed to
     * setDefaultValue each time a filter is built.
     */
    var defaultValue: Float = 1.0f

    fun getEffect(duration: Float): com.vecore.models.EffectInfo {
        val info = VisualFilterConfig(localPath).setDefaultValue(defaultValue)
        val effect = com.vecore.models.EffectInfo(info)
        effect.setApplyRange(0)
        effect.setTimelineRange(
            0f, duration
        )
        return effect
    }

    fun getFilter(duration: Float): VisualFilterConfig {
        val info = VisualFilterConfig(localPath).setDefaultValue(defaultValue)
        return info.setTimelineRange(0f, duration)
    }

    fun onCopy(): FilterInfo {
        val effectInfo = FilterInfo(sort, networkData)
        effectInfo.markName = markName
        effectInfo.markCover = markCover
        effectInfo.markCoverId = markCoverId

        effectInfo.localPath = localPath
        effectInfo.defaultValue = defaultValue
        return effectInfo
    }

    /**
     * Not set on the copy that onCopy makes, so each instance must be moved itself before it can
     * be exported.
     */
    @Transient
    private var movePath: String? = null
    override fun moveFile(rootPath: String, subdirectory: String): Boolean {
        val localPath = this.localPath
        if (localPath == null || !fileExists(localPath)) return false
        // Same folder naming as for effects: the subdirectory plus the hash code of the resource
        // name.
        val pathId = "$subdirectory/${networkData.name.hashCode()}"
        val moveFile = TemplateHelper.moveFile(
            File(localPath), File(rootPath, pathId)
        )
        if (moveFile) this.movePath = pathId
        return moveFile
    }

    /**
     * Returns null until moveFile has succeeded; any JSONException from put drops the whole entry
     * rather than writing part of it.
     */
    override fun toTemplateJson(): JSONObject? {
        val path = movePath ?: return null
        val obj = JSONObject()
        try {
            obj.put(KEY_FOLDER_PATH, path)
            obj.put(KEY_CATEGORY_ID, sort.id)
            obj.put(KEY_RESOURCE_ID, networkData.id)
            obj.put(KEY_FILTER_INTENSITY, defaultValue)
        } catch (e: JSONException) {
            return null
        }
        return obj
    }

    companion object {
        private const val KEY_FOLDER_PATH = "folderPath"
        private const val KEY_CATEGORY_ID = "networkCategoryId"
        private const val KEY_RESOURCE_ID = "networkResourceId"
        private const val KEY_FILTER_INTENSITY = "filterIntensity"

        @JvmStatic
        fun readTemplateJson(root: String, json: JSONObject): FilterInfo? {
            val folderPath = json.optString(KEY_FOLDER_PATH)
            val filePath = FlowPathUtils.getFilePath(root, folderPath) ?: return null
            if (!fileExists(filePath)) return null
            val categoryId = json.optString(KEY_CATEGORY_ID)
            val sort = Sort(categoryId)
            val resourceId = json.optString(KEY_RESOURCE_ID)
            // The template entry stores no name, so a filter read back has an empty name.
            val data = NetworkData("", resourceId)
            val info = FilterInfo(sort, data)
            // A missing key keeps the default intensity.
            info.defaultValue = json.optDouble(KEY_FILTER_INTENSITY, info.defaultValue.toDouble()).toFloat()
            info.localPath = filePath
            return info
        }
    }
}
