/*
 * Holds a liquify distortion, its playback settings and the mask image it depends on. init must
 * run before getEffect, which returns null while no Liquify exists. restore regenerates a missing
 * mask, and moveResource relocates the mask under a given folder. Template export does nothing
 * here: the entry is an empty object, and moveFile reports success without moving anything.
 */
package com.dalrivio.veflow.bean.data

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import com.vecore.base.lib.utils.BitmapUtils
import com.vecore.models.VisualFilterConfig.Liquify
import com.dalrivio.common.utils.CommonUtils
import com.dalrivio.veflow.utils.FlowPathUtils
import com.dalrivio.veflow.utils.fileNotExists
import org.json.JSONObject

class FilterLiquifyInfo : BaseInfo() {
    var liquify: Liquify? = null
    var speed: Float = 1f
    /** The loop type: 1 continuous, 2 bounce, 3 rewind. */
    var cycle: Int = 1
    /**
     * When a Liquify already exists, the new width and height are ignored and it is reset in place
     * instead of being recreated.
     */
    fun init(width: Int, height: Int) {
        val liquify1 = liquify
        if (liquify1 == null) {
            liquify = Liquify(width, height)
        } else {
            liquify1.reset()
            liquify?.resetRailing()
        }
    }

    fun moveResource(path: String) {
        liquify?.getMaskImagePath()?.let { maskImagePath ->
            val filePath = FlowPathUtils.getFilePath(path, "flow_mask.png")
            FlowPathUtils.moveFile(maskImagePath, filePath)
            liquify?.setMaskImagePath(filePath)
        }

    }

    fun getEffect(duration: Float): com.vecore.models.EffectInfo? {
        val info = liquify ?: return null
        // speed is handed to the engine as the Liquify duration.
        info.setDuration(speed)
        val effect = com.vecore.models.EffectInfo(info)
        effect.setApplyRange(1)
        effect.setTimelineRange(0f, duration)
        return effect
    }

    fun restore() {
        val mi = liquify ?: return
        val maskPath = mi.getMaskImagePath()
        // Recreate a black mask when the mask file is missing
        if (fileNotExists(maskPath)) {
            // The new mask takes the engine's recommended size and is filled black. It is saved as
            // a PNG at quality 90 under a name with a random id, and the bitmap is recycled once
            // written.
            val path = FlowPathUtils.getLiquifyMaskPath("mask_${CommonUtils.getRandomId()}.png")
            val bitmap = Bitmap.createBitmap(
                mi.getMaskRecommendSize().width,
                mi.getMaskRecommendSize().height,
                Bitmap.Config.ARGB_8888
            )
            Canvas(bitmap).drawColor(Color.BLACK)
            BitmapUtils.saveBitmapToFile(bitmap, true, 90, path)
            bitmap.recycle()
            mi.setMaskImagePath(path)
        }
    }

    fun onCopy(): FilterLiquifyInfo {
        val effectInfo = FilterLiquifyInfo()
        effectInfo.markName = markName
        effectInfo.markCover = markCover
        effectInfo.markCoverId = markCoverId

        effectInfo.speed = speed
        effectInfo.cycle = cycle
        // The Liquify is duplicated through its copy(); when there is no Liquify, the copy has
        // none either.
        effectInfo.liquify = liquify?.copy()
        return effectInfo
    }

    override fun toTemplateJson(): JSONObject? {
        return JSONObject()
    }

    override fun moveFile(rootPath: String, subdirectory: String): Boolean {
        return true
    }
}
