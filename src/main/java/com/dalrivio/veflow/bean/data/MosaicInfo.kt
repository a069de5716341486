package com.dalrivio.veflow.bean.data

import org.json.JSONObject

class MosaicInfo : ResourceInfo() {

    companion object {
        @JvmStatic
        fun readTemplateJson(root: String, json: JSONObject): MosaicInfo? = MosaicInfo().takeIf { it.readTemplate(root, json) }
    }
}
