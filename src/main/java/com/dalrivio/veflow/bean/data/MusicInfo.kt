package com.dalrivio.veflow.bean.data

import com.dalrivio.veflow.bean.NetworkData
import com.dalrivio.veflow.bean.Sort
import com.dalrivio.veflow.utils.FlowPathUtils
import com.vecore.models.Music
import org.json.JSONObject

/**
 * A background music of the draft: the picked item of [sort] (a local file has sort id "-30"), its
 * file under the music folder, and its settings (volume, speed, fades, noise, voice) in [mMusicInfo].
 */
class MusicInfo(val sort: Sort, val networkData: NetworkData) : ResourceInfo() {

    var mMusicInfo: Music? = Music(null)

    init {
        markName = networkData.name
        localPath = FlowPathUtils.getMusicPath(networkData.file)
    }

    /** The engine's track of this music with its settings, played for [duration] s (0: the whole track). */
    fun getMusic(duration: Float): Music = Music(localPath, mMusicInfo).apply { this.duration = duration }

    fun onCopy(): MusicInfo = MusicInfo(sort, networkData).also {
        it.localPath = localPath
        it.mMusicInfo = Music(null, mMusicInfo)
    }

    companion object {
        @JvmStatic
        fun readTemplateJson(root: String, json: JSONObject): MusicInfo? =
            MusicInfo(Sort(""), NetworkData("")).takeIf { it.readTemplate(root, json) }
    }
}
