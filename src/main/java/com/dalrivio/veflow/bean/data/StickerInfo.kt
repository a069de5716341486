package com.dalrivio.veflow.bean.data

import org.json.JSONObject

class StickerInfo : ResourceInfo() {

    /** Brings the part into the engine again after the draft is read back. */
    fun registered() {}

    companion object {
        @JvmStatic
        fun readTemplateJson(root: String, json: JSONObject): StickerInfo? = StickerInfo().takeIf { it.readTemplate(root, json) }
    }
}
