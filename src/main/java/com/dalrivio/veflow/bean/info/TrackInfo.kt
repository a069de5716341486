/*
 * Holds a flow track's speed and converts it to and from a template JSON object under the key
 * "speed".
 */
package com.dalrivio.veflow.bean.info

import org.json.JSONException
import org.json.JSONObject

/**
 * One flow (liquify) track and its speed.
 */
class TrackInfo(var speed: Float = 1f) {

    /**
     * Writes the speed argument, not the field. A JSONException, such as one caused by a NaN
     * speed, gives null.
     */
    fun toTemplateJson(speed: Float): JSONObject? =
        try {
            JSONObject().put(KEY_SPEED, speed.toDouble())
        } catch (e: JSONException) {
            null
        }

    companion object {
        private const val KEY_SPEED = "speed"

        @JvmStatic
        fun readTemplateJson(json: JSONObject): TrackInfo? =
            if (json.has(KEY_SPEED)) TrackInfo(json.optDouble(KEY_SPEED).toFloat()) else null
    }
}
