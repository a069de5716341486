/*
 * Wraps one downloaded effect resource so it can be put on a timeline, and saved into or loaded
 * from a template. registered() passes localPath to RegisterManager and keeps the returned id,
 * which getEffect uses to build the engine effect, so registration has to happen first. moveFile
 * copies the resource into the template folder and remembers the relative path, and only after
 * that does toTemplateJson produce an entry. readTemplateJson rebuilds an instance from such an
 * entry but leaves it unregistered.
 */
package com.dalrivio.veflow.bean.data

import com.dalrivio.veflow.bean.NetworkData
import com.dalrivio.veflow.bean.Sort
import com.dalrivio.veflow.helper.TemplateHelper
import com.dalrivio.veflow.manager.RegisterManager
import com.dalrivio.veflow.utils.FlowPathUtils
import com.dalrivio.veflow.utils.fileExists
import java.io.File
import kotlin.jvm.JvmStatic
import kotlin.math.min
import org.json.JSONException
import org.json.JSONObject

class EffectInfo(
    var sort: Sort,
    val networkData: NetworkData,
) : BaseInfo() {
    /**
     * Stays 0 until registered() runs; onCopy carries it over, so a copy does not need a new
     * registration.
     */
    private var registerId: Int = 0
    var localPath: String? = FlowPathUtils.getEffectPath(networkData.file)
    var applyAll: Boolean = false//是否应用全片
    var isCycle: Boolean = false//是否循环
    /**
     * Without applyAll the effect covers at most the first 3 seconds: for duration 10 the range is
     * 0 to 3, and for duration 2 it is 0 to 2. Without isCycle the effect's own length is fixed at
     * 3 seconds, even when the clip is shorter.
     */
    fun getEffect(duration: Float): com.vecore.models.EffectInfo {
        val effect = com.vecore.models.EffectInfo(registerId)
        effect.setApplyRange(0)
        effect.setTimelineRange(
            0f, if (applyAll) duration else min(duration, 3.0f)
        )
        effect.setDuration(
            if (isCycle) duration else 3.0f
        )
        return effect
    }

    fun registered() {
        registerId = RegisterManager.registeredEffect(localPath)
    }

    fun onCopy(): EffectInfo {
        val effectInfo = EffectInfo(sort, networkData)
        effectInfo.markName = markName
        effectInfo.markCover = markCover
        effectInfo.markCoverId = markCoverId

        effectInfo.localPath = localPath
        effectInfo.registerId = registerId
        effectInfo.applyAll = applyAll
        effectInfo.isCycle = isCycle
        return effectInfo
    }

    /**
     * Set only by a successful moveFile on this instance and not carried over by onCopy, so
     * toTemplateJson on a fresh copy returns null.
     */
    @Transient
    private var movePath: String? = null
    override fun moveFile(rootPath: String, subdirectory: String): Boolean {
        val localPath = this.localPath
        if (localPath == null || !fileExists(localPath)) return false

        // The folder name comes from the hash code of the resource name, so two effects whose
        // names hash alike share one folder.
        val pathId = "$subdirectory/${networkData.name.hashCode()}"
        // Move the config file when present, otherwise the effect file itself
        val moveFile = TemplateHelper.moveFile(
            File(TemplateHelper.getConfigPath(localPath) ?: localPath),
            File(rootPath, pathId)
        )
        if (moveFile) this.movePath = pathId
        return moveFile
    }

    override fun toTemplateJson(): JSONObject? {
        val path = movePath ?: return null
        val obj = JSONObject()
        try {
            obj.put(KEY_FOLDER_PATH, path)
            obj.put(KEY_CATEGORY_ID, sort.id)
            obj.put(KEY_RESOURCE_ID, networkData.id)
            obj.put(KEY_NAME, networkData.name)
            obj.put(KEY_APPLY_ALL, if (applyAll) 1 else 0)
            obj.put(KEY_CYCLE, if (isCycle) 1 else 0)
        } catch (e: JSONException) {
            return null
        }
        return obj
    }

    companion object {
        private const val KEY_FOLDER_PATH = "folderPath"
        private const val KEY_CATEGORY_ID = "networkCategoryId"
        private const val KEY_RESOURCE_ID = "networkResourceId"
        private const val KEY_NAME = "name"
        private const val KEY_APPLY_ALL = "applyAll"
        private const val KEY_CYCLE = "cycle"

        @JvmStatic
        fun readTemplateJson(root: String, json: JSONObject): EffectInfo? {
            // optString and optInt return empty text and 0 for missing keys, so absent applyAll or
            // cycle flags read as false.
            val folderPath = json.optString(KEY_FOLDER_PATH)
            val filePath = FlowPathUtils.getFilePath(root, folderPath) ?: return null
            if (!fileExists(filePath)) return null
            val categoryId = json.optString(KEY_CATEGORY_ID)
            val sort = Sort(categoryId)
            val name = json.optString(KEY_NAME)
            val resourceId = json.optString(KEY_RESOURCE_ID)
            val data = NetworkData(name, resourceId)
            val info = EffectInfo(sort, data)
            info.localPath = filePath
            info.applyAll = json.optInt(KEY_APPLY_ALL) == 1
            info.isCycle = json.optInt(KEY_CYCLE) == 1
            return info
        }
    }
}
