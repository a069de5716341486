/*
 * Describes one animation resource in a template: its category, network resource, in/out/group
 * type and durations. moveFile puts the anim's files in a hashed folder under the template root
 * and records that relative path, and toTemplateJson returns null until such a move has succeeded.
 * readTemplateJson rebuilds an instance from the stored folder, ids, type code and durations.
 */
package com.dalrivio.veflow.bean.data

import com.dalrivio.veflow.bean.NetworkData
import com.dalrivio.veflow.bean.Sort
import com.dalrivio.veflow.bean.type.AnimType
import com.dalrivio.veflow.helper.TemplateHelper
import com.dalrivio.veflow.manager.RegisterManager
import com.dalrivio.veflow.utils.FlowPathUtils
import com.dalrivio.veflow.utils.fileExists
import java.io.File
import org.json.JSONException
import org.json.JSONObject

class AnimInfo(
    val sort: Sort,
    val networkData: NetworkData
) : BaseInfo() {
    var animId = 0
    /**
     * Starts from the path FlowPathUtils derives from networkData.file; readTemplateJson
     * overwrites it with the resolved template folder, and moveFile fails while it is null.
     */
    var localPath: String? = FlowPathUtils.getAnimPath(networkData.file)
    var animType = AnimType.TYPE_IN
    var animDuration = 1.0f
    var isKok: Boolean = false
    var cycleDuration: Float = 0.0f
    /**
     * Set only by a successful moveFile and exported as folderPath; onCopy does not carry it over,
     * so a copy exports nothing until it is moved itself.
     */
    @Transient
    private var movePath: String? = null
    fun registered() {
        RegisterManager.registeredAnim(this)
    }

    /**
     * The copy shares the same sort and networkData objects and copies the mark and anim fields,
     * but BaseInfo gives it a new random markId.
     */
    fun onCopy(): AnimInfo {
        val animInfo = AnimInfo(
            sort, networkData
        )
        animInfo.markName = markName
        animInfo.markCover = markCover
        animInfo.markCoverId = markCoverId

        animInfo.localPath = localPath
        animInfo.isKok = isKok
        animInfo.animId = animId
        animInfo.animType = animType
        animInfo.animDuration = animDuration
        animInfo.cycleDuration = cycleDuration
        return animInfo
    }

    override fun moveFile(rootPath: String, subdirectory: String): Boolean {
        // A null path or a missing file fails the move before anything on disk is touched.
        val localPath = this.localPath ?: return false
        if (!localPath.fileExists()) {
            return false
        }
        // The destination folder is named by the hash of networkData.name and networkData.id, so
        // two anims with the same name and id map to the same folder.
        val movePath = subdirectory + "/" + (networkData.name + networkData.id).hashCode()
        var animPath = TemplateHelper.getConfigPath(localPath)
        // When getConfigPath gives null, the local path itself is moved.
        animPath = animPath ?: localPath
        val b = TemplateHelper.moveFile(File(animPath), File(rootPath, movePath))
        if (b) {
            // Recorded only on success, so a failed move keeps any earlier path.
            this.movePath = movePath
        }
        return b
    }

    override fun toTemplateJson(): JSONObject? {
        movePath ?: return null
        val jsonObject = JSONObject()
        try {
            jsonObject.put(KEY_FOLDER_PATH, movePath)
            jsonObject.put(KEY_CATEGORY_ID, sort.id)
            jsonObject.put(KEY_RESOURCE_ID, networkData.id)
            jsonObject.put(KEY_TYPE, type2json())
            jsonObject.put(KEY_DURATION, animDuration)
            jsonObject.put(KEY_CELLE_DURATION, cycleDuration)
            return jsonObject
        } catch (ignored: JSONException) {
        }
        return null
    }

    /**
     * Numeric type codes for export, so TYPE_OUT is written as 1; json2Type maps the codes back.
     */
    private fun type2json() = when (animType) {
        AnimType.TYPE_IN -> 0
        AnimType.TYPE_OUT -> 1
        AnimType.TYPE_GROUP -> 2

    }

    /**
     * An unknown code falls back to TYPE_IN, and so does a missing type key, because optInt then
     * returns 0.
     */
    private fun json2Type(type: Int) = when (type) {
        0 -> AnimType.TYPE_IN
        1 -> AnimType.TYPE_OUT
        2 -> AnimType.TYPE_GROUP
        else -> AnimType.TYPE_IN
    }

    companion object {
        private const val KEY_CATEGORY_ID = "networkCategoryId"
        private const val KEY_RESOURCE_ID = "networkResourceId"
        private const val KEY_DURATION = "duration"
        private const val KEY_CELLE_DURATION = "cycleDuration"
        private const val KEY_FOLDER_PATH = "folderPath"

        private const val KEY_TYPE = "type"
        @JvmStatic
        fun readTemplateJson(root: String, json: JSONObject): AnimInfo? {
            val folderPath = json.optString(KEY_FOLDER_PATH)
            val path = FlowPathUtils.getFilePath(root, folderPath)
            if (path == null || !path.fileExists()) {
                return null
            }
            val networkCategoryId = json.optString(KEY_CATEGORY_ID)
            val networkResourceId = json.optString(KEY_RESOURCE_ID)
            // Only the ids survive export, and NetworkData gets a blank name, so moving this
            // rebuilt anim again hashes to a different folder than the original name plus id did.
            val sort = Sort(networkCategoryId)
            val networkData = NetworkData("", networkResourceId)
            val animInfo = AnimInfo(sort, networkData)
            animInfo.animType = animInfo.json2Type(json.optInt(KEY_TYPE))
            // A missing key keeps the field's default value.
            animInfo.animDuration = json.optDouble(KEY_DURATION, animInfo.animDuration.toDouble()).toFloat()
            animInfo.cycleDuration = json.optDouble(KEY_CELLE_DURATION, animInfo.cycleDuration.toDouble()).toFloat()
            animInfo.localPath = path
            return animInfo
        }
    }
}
