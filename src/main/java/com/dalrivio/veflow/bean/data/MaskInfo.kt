/*
 * Holds one mask resource on a picture-in-picture and turns it into the engine's MaskObject.
 * registered() reads the shape name from the resource's config.json and builds the mask. The
 * maskObject getter then copies the current fields onto that mask on every read, so edits to the
 * fields apply on the next read. For templates, moveFile copies the file and records its new path,
 * and toTemplateJson writes that path with the settings. It returns null unless moveFile succeeded
 * first. readTemplateJson rebuilds an info from that JSON and registers it.
 */
package com.dalrivio.veflow.bean.data

import android.graphics.Color
import android.graphics.PointF
import com.dalrivio.veflow.bean.NetworkData
import com.dalrivio.veflow.bean.type.MaskType
import com.dalrivio.veflow.utils.FlowPathUtils
import com.dalrivio.veflow.utils.fileExists
import com.vecore.BaseVirtual
import com.vecore.base.lib.utils.FileUtils
import com.vecore.models.MaskObject
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.File

/**
 * A mask resource on a picture-in-picture: its shape (from the resource's config.json), where it
 * sits (size, angle, centre, corner radius, outline points), feather, edge colour and width, and
 * inversion.
 */
class MaskInfo(val networkData: NetworkData) : BaseInfo() {
    /**
     * Starts as the mask-folder path FlowPathUtils derives from the resource's file address.
     * readTemplateJson replaces it with the file inside the template.
     */
    var localPath: String? = FlowPathUtils.getMaskPath(networkData.file)
    var type: MaskType = MaskType.NONE
    var invert = false
    var edgeColor: Int = Color.BLACK
    var feather = 0f
    var edgeSize = 0f
    /**
     * The 0.5 by 0.5 default is also what readTemplateJson uses when width or height is missing.
     */
    val size = BaseVirtual.SizeF(0.5f, 0.5f)
    var angle = 0f
    val center = PointF(0f, 0f)
    var cornerRadius = 0f
    val pointF: MutableList<PointF> = ArrayList()

    /**
     * Stays null until registered() finds a shape other than NONE.
     */
    private var mMaskObject: MaskObject? = null

    /**
     * The engine's mask with this info's current values; null for no mask (the "none" shape).
     */
    val maskObject: MaskObject?
        get() = mMaskObject?.apply {
            // These values are pushed on every read, not once, so the getter gives null before
            // registration and otherwise gives the same object brought up to date.
            keyFrame.setSize(size)
            keyFrame.angle = angle
            keyFrame.center = center
            keyFrame.cornerRadius = cornerRadius
            keyFrame.setPointFList(pointF)
            feather = this@MaskInfo.feather
            edgeColor = this@MaskInfo.edgeColor
            edgeSize = this@MaskInfo.edgeSize
            isInvert = invert
        }

    /**
     * Reads the shape from the unzipped resource and makes the engine's mask for it.
     */
    fun registered() {
        val path = localPath
        type = readType(path)
        // With a missing path or the NONE shape there is no engine mask, so maskObject returns
        // null.
        mMaskObject = if (type == MaskType.NONE || path == null) null else MaskObject(type.name, path)
    }

    private fun readType(path: String?): MaskType {
        // When no folder holding config.json is found from the path, the shape is NONE.
        val config = path?.let { FlowPathUtils.getConfigParentPath(it, CONFIG) } ?: return MaskType.NONE
        val name = FileUtils.readTxtFile(File(config, CONFIG).absolutePath)?.let {
            try {
                // A file that is not valid JSON gives a null name, and a missing "type" key gives
                // an empty one.
                JSONObject(it).optString("type")
            } catch (e: JSONException) {
                null
            }
        }
        // Case is ignored in the match. A null, empty or unknown name gives NONE.
        return MaskType.values().firstOrNull { it.name.equals(name, true) } ?: MaskType.NONE
    }

    override fun moveFile(rootPath: String, subdirectory: String): Boolean {
        // If the copy fails, movePath is left unchanged and false is returned.
        movePath = copyToTemplate(localPath, rootPath, subdirectory) ?: return false
        return true
    }

    /**
     * Transient, so Java serialization and Gson skip it. It only carries the copied path from
     * moveFile to toTemplateJson.
     */
    @Transient
    private var movePath: String? = null

    override fun toTemplateJson(): JSONObject? {
        val path = movePath ?: return null
        return try {
            // Floats are turned into doubles so JSONObject stores plain numbers.
            JSONObject().put(KEY_PATH, path).put(KEY_RESOURCE_ID, networkData.id)
                .put(KEY_INVERT, invert).put(KEY_EDGE_COLOR, edgeColor)
                .put(KEY_FEATHER, feather.toDouble()).put(KEY_EDGE_SIZE, edgeSize.toDouble())
                .put(KEY_WIDTH, size.width.toDouble()).put(KEY_HEIGHT, size.height.toDouble())
                .put(KEY_ANGLE, angle.toDouble()).put(KEY_CENTER_X, center.x.toDouble())
                .put(KEY_CENTER_Y, center.y.toDouble()).put(KEY_CORNER, cornerRadius.toDouble())
                .put(KEY_POINTS, JSONArray().apply {
                    // Each outline point becomes an {x, y} object, kept in list order.
                    pointF.forEach { put(JSONObject().put("x", it.x.toDouble()).put("y", it.y.toDouble())) }
                })
        } catch (e: JSONException) {
            null
        }
    }

    companion object {
        private const val CONFIG = "config.json"
        private const val KEY_PATH = "path"
        private const val KEY_RESOURCE_ID = "networkResourceId"
        private const val KEY_INVERT = "invert"
        private const val KEY_EDGE_COLOR = "edgeColor"
        private const val KEY_FEATHER = "feather"
        private const val KEY_EDGE_SIZE = "edgeSize"
        private const val KEY_WIDTH = "width"
        private const val KEY_HEIGHT = "height"
        private const val KEY_ANGLE = "angle"
        private const val KEY_CENTER_X = "centerX"
        private const val KEY_CENTER_Y = "centerY"
        private const val KEY_CORNER = "cornerRadius"
        private const val KEY_POINTS = "points"

        /**
         * Returns null when the file named by "path" under root is missing. Only the resource id
         * is kept, and the name stays empty. Missing numbers fall back to the same values the
         * fields start with.
         */
        @JvmStatic
        fun readTemplateJson(root: String, json: JSONObject): MaskInfo? {
            val path = FlowPathUtils.getFilePath(root, json.optString(KEY_PATH))
            if (!path.fileExists()) return null
            return MaskInfo(NetworkData("", json.optString(KEY_RESOURCE_ID))).apply {
                localPath = path
                invert = json.optBoolean(KEY_INVERT)
                edgeColor = json.optInt(KEY_EDGE_COLOR, Color.BLACK)
                feather = json.optDouble(KEY_FEATHER, 0.0).toFloat()
                edgeSize = json.optDouble(KEY_EDGE_SIZE, 0.0).toFloat()
                size.set(json.optDouble(KEY_WIDTH, 0.5).toFloat(), json.optDouble(KEY_HEIGHT, 0.5).toFloat())
                angle = json.optDouble(KEY_ANGLE, 0.0).toFloat()
                center.set(json.optDouble(KEY_CENTER_X, 0.0).toFloat(), json.optDouble(KEY_CENTER_Y, 0.0).toFloat())
                cornerRadius = json.optDouble(KEY_CORNER, 0.0).toFloat()
                json.optJSONArray(KEY_POINTS)?.let { array ->
                    for (i in 0 until array.length()) array.optJSONObject(i)?.let {
                        pointF.add(PointF(it.optDouble("x", 0.0).toFloat(), it.optDouble("y", 0.0).toFloat()))
                    }
                }
                // Runs last, after localPath points at the template's copy, so the shape is read
                // from that copy.
                registered()
            }
        }
    }
}
