package com.dalrivio.veflow.bean.data

import org.json.JSONObject

class SubtitleInfo : ResourceInfo() {

    /** Brings the part into the engine again after the draft is read back. */
    fun registered() {}

    companion object {
        @JvmStatic
        fun readTemplateJson(root: String, asp: Float, json: JSONObject): SubtitleInfo? =
            SubtitleInfo().takeIf { it.readTemplate(root, json) }
    }
}
