/*
 * A rectangle stored as an origin plus a size. It converts to and from RectF and to and from JSON
 * with the short keys x, y, w and h. toJson builds a new object, while readJson overwrites the
 * fields of this instance.
 */
package com.dalrivio.veflow.bean.info.template

import android.graphics.RectF
import org.json.JSONException
import org.json.JSONObject

/**
 * A rectangle in a template file: x, y, width and height as fractions.
 */
class SizeInfo() {
    var x = 0f
    var y = 0f
    var width = 0f
    var height = 0f

    /**
     * Keeps left and top as the origin and derives the size. For example, RectF(0.1, 0.2, 0.5,
     * 0.6) gives x 0.1, y 0.2, width 0.4 and height 0.4.
     */
    constructor(rectF: RectF) : this() {
        x = rectF.left
        y = rectF.top
        width = rectF.width()
        height = rectF.height()
    }

    /**
     * Builds a new RectF on each read, so changing the returned RectF does not change this object.
     */
    val rectF: RectF
        get() = RectF(x, y, x + width, y + height)

    fun toJson(): JSONObject? =
        try {
            JSONObject().put(KEY_X, x.toDouble()).put(KEY_Y, y.toDouble())
                .put(KEY_WIDTH, width.toDouble()).put(KEY_HEIGHT, height.toDouble())
        } catch (e: JSONException) {
            // A JSONException, such as one caused by a NaN field, gives null instead of a partial
            // object.
            null
        }

    fun readJson(json: JSONObject?) {
        // A null object leaves every field unchanged. A missing key sets its field to 0.
        json ?: return
        x = json.optDouble(KEY_X, 0.0).toFloat()
        y = json.optDouble(KEY_Y, 0.0).toFloat()
        width = json.optDouble(KEY_WIDTH, 0.0).toFloat()
        height = json.optDouble(KEY_HEIGHT, 0.0).toFloat()
    }

    companion object {
        private const val KEY_X = "x"
        private const val KEY_Y = "y"
        private const val KEY_WIDTH = "w"
        private const val KEY_HEIGHT = "h"
    }
}
