package com.dalrivio.veflow.bean.data

import com.vecore.models.Music
import org.json.JSONObject

class MusicInfo : ResourceInfo() {

    /** The engine's track of this music at [mixFactor]. */
    fun getMusic(mixFactor: Float): Music = Music(localPath).apply { this.mixFactor = mixFactor }

    companion object {
        @JvmStatic
        fun readTemplateJson(root: String, json: JSONObject): MusicInfo? = MusicInfo().takeIf { it.readTemplate(root, json) }
    }
}
