/*
 * Holds one editing project's state and tied Draft record, and converts it between an in-folder
 * draft JSON, an exported template folder, and a draft rebuilt from a template folder.
 * saveDraftJson and recoverDraftJson write and read config.json in draft.localpath through Gson,
 * with each part stored as a JSON string. templateMove copies the project's files into a template
 * root, and toTemplateJson writes the template's config. Both return 100 on success or a code from
 * 1001 to 1010 for the first part that fails. The companion recoverDraftJson copies a template
 * folder into a new draft folder and rebuilds a ProjectDraft from its config.
 */
package com.dalrivio.veflow.bean

import android.graphics.BitmapFactory
import android.net.Uri
import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.vecore.base.lib.utils.BitmapUtils
import com.vecore.base.lib.utils.FileUtils
import com.vecore.exception.InvalidArgumentException
import com.dalrivio.common.bean.CoroutineException
import com.dalrivio.common.utils.CommonUtils
import com.dalrivio.veflow.bean.data.CollageInfo
import com.dalrivio.veflow.bean.data.EffectInfo
import com.dalrivio.veflow.bean.data.FilterInfo
import com.dalrivio.veflow.bean.data.FilterLiquifyInfo
import com.dalrivio.veflow.bean.data.MediaInfo
import com.dalrivio.veflow.bean.data.MosaicInfo
import com.dalrivio.veflow.bean.data.MusicInfo
import com.dalrivio.veflow.bean.data.StickerInfo
import com.dalrivio.veflow.bean.data.SubtitleExtInfo
import com.dalrivio.veflow.bean.data.SubtitleInfo
import com.dalrivio.veflow.bean.data.ToningInfo
import com.dalrivio.veflow.bean.info.TrackInfo
import com.dalrivio.veflow.db.entity.Draft
import com.dalrivio.veflow.entry.FlowSdkInit
import com.dalrivio.veflow.helper.TemplateHelper
import com.dalrivio.veflow.helper.gson.Gson
import com.dalrivio.veflow.utils.FlowPathUtils
import com.dalrivio.veflow.utils.FlowUtils
import com.dalrivio.veflow.utils.UriUtils
import com.dalrivio.veflow.utils.fileExists
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.math.max

/**
 * 草稿信息
 */
class ProjectDraft(val draft: Draft) {
    /**
     * Set to true only by the companion recoverDraftJson; stored and read back under CLOUD_DRAFT
     * in the draft JSON.
     */
    var isCloudDraft = false
    var asp: Float = -1f //为-1为未获取
    /**
     * Neither toDraftJson nor toTemplateJson writes this value, so it is not kept across a save
     * and reload.
     */
    var duration: Float = 6f
    /**
     * Never null; a draft load replaces it only when parsing gives a non-null result.
     */
    var mediaInfo: MediaInfo = MediaInfo()
    var effectInfo: EffectInfo? = null
    var filterInfo: FilterInfo? = null
    var toningInfo: ToningInfo? = null
    /**
     * Its speed is passed into each track's template JSON on export, and it is set from the track
     * speeds on import.
     */
    var filterLiquifyInfo: FilterLiquifyInfo = FilterLiquifyInfo()
    /**
     * These lists are only appended to when loading, so loading twice into the same instance
     * duplicates entries.
     */
    val stickerList: MutableList<StickerInfo> = ArrayList()
    val subtitleList: MutableList<SubtitleInfo> = ArrayList()
    val subtitleTemplateList: MutableList<SubtitleExtInfo> = ArrayList()
    val musicList: MutableList<MusicInfo> = ArrayList()
    val mosaicList: MutableList<MosaicInfo> = ArrayList()
    val collageList: MutableList<CollageInfo> = ArrayList()
    /**
     * Persisted under the key "flowEffect" (KEY_TRACK) in both JSON forms.
     */
    val trackInfo: MutableList<TrackInfo> = ArrayList()

    /**
     * Calls registered on the media, effect, stickers and subtitles, and restore on the collages
     * and liquify info. Filter, toning, music, mosaic, subtitle-template and track entries are
     * left as they are.
     */
    fun restoreRegistered() {
        mediaInfo.registered()
        effectInfo?.registered()
        for (item in stickerList) {
            item.registered()
        }
        for (item in subtitleList) {
            item.registered()
        }
        for (item in collageList) {
            item.restore()
        }
        filterLiquifyInfo.restore()
    }


    fun onCopy(): ProjectDraft {
        // The copy gets its own Draft, so the author, id and localpath written below leave this.draft
        // as it is. Only the Draft is carried over; media, effects and every list start from their
        // defaults.
        val newDraft = ProjectDraft(Draft(draft.ver, draft.name, draft.localpath, draft.createTime, draft.updateTime, draft.author))
        newDraft.draft.author = FlowSdkInit.flowConfig.uuid
        newDraft.draft.id = 0L
        // The copy keeps the source's createTime, so the folder path comes from that same value.
        // If getDraftPath returns null, the copy keeps the localpath it took from the source.
        val localpath = FlowPathUtils.getDraftPath(
            newDraft.draft.createTime.toString()
        )
        newDraft.draft.localpath = localpath ?: newDraft.draft.localpath
        return newDraft
    }


    /**
     * Serializes on the IO dispatcher and overwrites config.json inside draft.localpath.
     */
    suspend fun saveDraftJson() {
        withContext(Dispatchers.IO) {
            FileUtils.writeText2File(toDraftJson(), FlowPathUtils.getFilePath(draft.localpath, "config.json"))
        }
    }

    /**
     * If readTxtFile returns null, for example when config.json is absent, nothing changes.
     * Otherwise the fields are filled in place and the lists are appended to, so this expects a
     * freshly built instance.
     */
    suspend fun recoverDraftJson() {
        withContext(Dispatchers.IO) {
            val path = FlowPathUtils.getFilePath(draft.localpath, "config.json")
            FileUtils.readTxtFile(path)?.let {
                toProjectDraft(it)
            }
        }
    }

    /**
     * Runs writeTemplate for this draft on the IO dispatcher and returns its result to the caller.
     */
    suspend fun saveTemplate(path: String): String? {

        return withContext(Dispatchers.IO) {
            writeTemplate(path, this@ProjectDraft)
        }

    }


    /**
     * If Gson.instance is null, no keys are put and the result is "{}". Each part is stored as the
     * string from toJson, which is why toProjectDraft reads them back with optString.
     */
    private fun toDraftJson(): String {
        val jsonObject = JSONObject()
        Gson.instance?.let {
            jsonObject.put(KEY_VER, VERSION)
            jsonObject.put(CLOUD_DRAFT, isCloudDraft)
            // org.json rejects NaN numbers, so a NaN ratio is written as 0. The -1 "not yet
            // obtained" value is written as it is.
            jsonObject.put(KEY_ASP, if (asp.isNaN()) 0 else asp)
            jsonObject.put(KEY_MEDIA, it.toJson(mediaInfo))
            jsonObject.put(KEY_FILTER_LIQUIFY, it.toJson(filterLiquifyInfo))
            jsonObject.put(KEY_FILTER, it.toJson(filterInfo))
            jsonObject.put(KEY_EFFECT, it.toJson(effectInfo))
            jsonObject.put(KEY_TONING, it.toJson(toningInfo))
            jsonObject.put(KEY_STICKER, it.toJson(stickerList))
            jsonObject.put(KEY_SUBTITLE, it.toJson(subtitleList))
            jsonObject.put(KEY_SUBTITLE_TEMPLATE, it.toJson(subtitleTemplateList))
            jsonObject.put(KEY_MUSIC, it.toJson(musicList))
            jsonObject.put(KEY_MOSAIC, it.toJson(mosaicList))
            jsonObject.put(KEY_COLLAGE, it.toJson(collageList))
            jsonObject.put(KEY_TRACK, it.toJson(trackInfo))
        }
        return jsonObject.toString()
    }


    /**
     * Does nothing when Gson.instance is null. A missing key yields "" from optString and is
     * skipped, so the current value of that field stays.
     */
    private fun toProjectDraft(json: String) {
        Gson.instance?.let {
            val jsonObject = JSONObject(json)
            isCloudDraft = jsonObject.optBoolean(CLOUD_DRAFT)
            // A null parse result keeps the existing MediaInfo, so mediaInfo stays non-null.
            mediaInfo = it.fromJson<MediaInfo?>(
                jsonObject.optString(KEY_MEDIA),
                object : TypeToken<MediaInfo>() {}.type
            ) ?: mediaInfo
            // Without a stored ratio, it is derived from the media. For example, a clip rect of
            // 1080×1920 gives 0.5625. An empty clip rect on a 1920×1080 media gives about 1.78. No
            // mediaObject gives 1.
            asp = if (jsonObject.has(KEY_ASP)) {
                jsonObject.optDouble(KEY_ASP)
                    .toFloat()
            } else {
                mediaInfo.mediaObject?.let { media ->
                    if (!media.clipRectF.isEmpty) {
                        media.clipRectF.width() / media.clipRectF.height()
                    } else {
                        1.0f * media.width / media.height
                    }
                } ?: 1.0f
            }
            // Only replaced when the key holds text; otherwise the default FilterLiquifyInfo built
            // with the object remains.
            jsonObject.optString(KEY_FILTER_LIQUIFY).let { value ->
                if (value.isNotEmpty()) {
                    filterLiquifyInfo =
                        it.fromJson(value, object : TypeToken<FilterLiquifyInfo>() {}.type)
                }
            }
            // Filter, effect and toning stay null unless their key is present and non-empty.
            jsonObject.optString(KEY_FILTER).let { value ->
                if (value.isNotEmpty()) {
                    filterInfo =
                        it.fromJson<FilterInfo?>(value, object : TypeToken<FilterInfo>() {}.type)
                }
            }
            jsonObject.optString(KEY_EFFECT).let { value ->
                if (value.isNotEmpty()) {
                    effectInfo =
                        it.fromJson<EffectInfo?>(value, object : TypeToken<EffectInfo>() {}.type)
                }
            }
            jsonObject.optString(KEY_TONING).let { value ->
                if (value.isNotEmpty()) {
                    toningInfo =
                        it.fromJson<ToningInfo?>(value, object : TypeToken<ToningInfo>() {}.type)
                }
            }
            // Parsed lists are added after any existing entries rather than replacing them.
            jsonObject.optString(KEY_STICKER).let { value ->
                if (value.isNotEmpty()) {
                    val list = it.fromJson<List<StickerInfo>>(
                        value,
                        object : TypeToken<MutableList<StickerInfo>>() {}.type
                    )
                    stickerList.addAll(list)
                }
            }
            jsonObject.optString(KEY_SUBTITLE).let { value ->
                if (value.isNotEmpty()) {
                    val list = it.fromJson<List<SubtitleInfo>>(
                        value,
                        object : TypeToken<MutableList<SubtitleInfo>>() {}.type
                    )
                    subtitleList.addAll(list)
                }
            }
            jsonObject.optString(KEY_SUBTITLE_TEMPLATE).let { value ->
                if (value.isNotEmpty()) {
                    val list = it.fromJson<List<SubtitleExtInfo>>(
                        value,
                        object : TypeToken<MutableList<SubtitleExtInfo>>() {}.type
                    )
                    subtitleTemplateList.addAll(list)
                }
            }
            jsonObject.optString(KEY_MUSIC).let { value ->
                if (value.isNotEmpty()) {
                    val list = it.fromJson<List<MusicInfo>>(
                        value,
                        object : TypeToken<MutableList<MusicInfo>>() {}.type
                    )
                    musicList.addAll(list)
                }
            }
            jsonObject.optString(KEY_MOSAIC).let { value ->
                if (value.isNotEmpty()) {
                    val list = it.fromJson<List<MosaicInfo>>(
                        value,
                        object : TypeToken<MutableList<MosaicInfo>>() {}.type
                    )
                    mosaicList.addAll(list)
                }
            }
            jsonObject.optString(KEY_COLLAGE).let { value ->
                if (value.isNotEmpty()) {
                    val list = it.fromJson<List<CollageInfo>>(
                        value,
                        object : TypeToken<MutableList<CollageInfo>>() {}.type
                    )
                    collageList.addAll(list)
                }
            }
            // Track entries are restored last. The liquify speed comes from the liquify key, not
            // from the tracks.
            jsonObject.optString(KEY_TRACK).let { value ->
                if (value.isNotEmpty()) {
                    val list = it.fromJson<List<TrackInfo>>(
                        value,
                        object : TypeToken<MutableList<TrackInfo>>() {}.type
                    )
                    trackInfo.addAll(list)
                }
            }
        }
    }


    /*导出入模板*/
    /*=================================================导入导出 Start==========================================================*/
    /**
     * 将导出模板项目 转成 导模板项目
     *
     */
    internal fun templateMove(
        rootPath: String
    ): Int {
        // The cover is taken from cover.jpg in the draft folder. When that path is a Uri string,
        // it is resolved to an absolute file path first, falling back to the raw string.
        FlowPathUtils.getFilePath(
            draft.localpath, "cover.jpg"
        )?.let { value ->
            if (fileExists(value)) {
                var file = File(value)
                if (UriUtils.isUri(value)) {
                    val context = FlowSdkInit.context
                    file = File(UriUtils.getAbsolutePath(context, Uri.parse(value)) ?: value)
                }
                val fileName = file.name
                // This finds the extension start. For example, "thumb.PNG" gives index 5 and
                // suffix ".png". A name without a dot gives index 0, so the suffix becomes the
                // whole lowercased name.
                val index =
                    max(fileName.lastIndexOf("."), 0).coerceAtMost(fileName.length)
                val suffix = fileName.substring(startIndex = index).lowercase()
                // A compatible suffix is decoded and written as cover.jpg at quality 100. Any
                // other file is moved as "cover" plus its suffix.
                if (FlowUtils.isCompatible(suffix)) {
                    val bitmap =
                        BitmapFactory.decodeFile(FlowPathUtils.getFilePath(file))
                    BitmapUtils.saveBitmapToFile(
                        bitmap,
                        100,
                        FlowPathUtils.getFilePath(
                            rootPath, "cover.jpg"
                        )
                    )
                } else {
                    TemplateHelper.moveFile(file, File(rootPath, "cover$suffix"))
                }
            }
        }
        // Media is mandatory and is handled first. A failed move stops everything with 1001 before
        // any other part is touched.
        val dirName = "Media"
        TemplateHelper.mkDir(rootPath, dirName)
        if (!mediaInfo.moveFile(rootPath, dirName)) {
            return 1001
        }

        // Filter and effect get their own folders only when present; failures return 1002 and
        // 1003.
        filterInfo?.let {
            val dirNameFilter = "Filter"
            TemplateHelper.mkDir(rootPath, dirNameFilter)
            if (!it.moveFile(rootPath, dirNameFilter)) {
                return 1002
            }
        }

        effectInfo?.let {
            val dirNameFilter = "Effect"
            TemplateHelper.mkDir(rootPath, dirNameFilter)
            if (!it.moveFile(rootPath, dirNameFilter)) {
                return 1003
            }
        }


        // Each list gets its folder only when non-empty. The first entry whose move fails ends the
        // method with that list's code, and later entries are left unmoved.
        if (stickerList.isNotEmpty()) {
            val dirNameSticker = "Sticker"
            TemplateHelper.mkDir(rootPath, dirNameSticker)
            stickerList.forEach {
                if (!it.moveFile(rootPath, dirNameSticker)) {
                    return 1004
                }
            }
        }

        if (subtitleList.isNotEmpty()) {
            val dirNameSubtitle = "Subtitle"
            TemplateHelper.mkDir(rootPath, dirNameSubtitle)
            subtitleList.forEach {
                if (!it.moveFile(rootPath, dirNameSubtitle)) {
                    return 1005
                }
            }
        }
        // Subtitle templates share the "Subtitle" folder with plain subtitles but report failure
        // as 1006.
        if (subtitleTemplateList.isNotEmpty()) {
            val dirNameSubtitle = "Subtitle"
            TemplateHelper.mkDir(rootPath, dirNameSubtitle)
            subtitleTemplateList.forEach {
                if (!it.moveFile(rootPath, dirNameSubtitle)) {
                    return 1006
                }
            }
        }

        if (musicList.isNotEmpty()) {
            val dirNameMusic = "Music"
            TemplateHelper.mkDir(rootPath, dirNameMusic)
            musicList.forEach {
                if (!it.moveFile(rootPath, dirNameMusic)) {
                    return 1007
                }
            }
        }

        // Collage files go into the same "Media" folder as the main media.
        if (collageList.isNotEmpty()) {
            val dirNameCollage = "Media"
            TemplateHelper.mkDir(rootPath, dirNameCollage)
            collageList.forEach {
                if (!it.moveFile(rootPath, dirNameCollage)) {
                    return 1008
                }
            }
        }
        // Mosaics and toning have no files moved here, so they cannot fail this step.
        return 100
    }

    /**
     * Builds the template config in memory and writes it to path only if every required part
     * serializes. Any early error code returns before the file is written.
     */
    internal fun toTemplateJson(path: String): Int {
        val jsonObject = JSONObject()
        // The header fields come straight from the Draft record and are read back into a new Draft
        // by the companion recoverDraftJson.
        jsonObject.put(KEY_VER, draft.ver)
        jsonObject.put(KEY_NAME, draft.name)
        jsonObject.put(KEY_CREATE_TIME, draft.createTime)
        jsonObject.put(KEY_UPLOAD_TIME, draft.updateTime)
        jsonObject.put(KEY_AUTHOR, draft.author)
        jsonObject.put(KEY_ASP, asp)
        // Media must produce JSON, or the export stops with 1001.
        mediaInfo.toTemplateJson()?.let {
            jsonObject.put(KEY_MEDIA, it)
        } ?: return 1001
        // Optional single parts add a key only when set. A set part whose toTemplateJson returns
        // null fails with its code: 1002 for filter, 1003 for effect, 1009 for toning.
        filterInfo?.let {
            it.toTemplateJson()?.let {
                jsonObject.put(KEY_FILTER, it)
            } ?: return 1002
        }
        effectInfo?.let {
            it.toTemplateJson()?.let {
                jsonObject.put(KEY_EFFECT, it)
            } ?: return 1003
        }

        toningInfo?.let {
            it.toTemplateJson()?.let {
                jsonObject.put(KEY_TONING, it)
            } ?: return 1009
        }

        // Each list is written as a JSON array only when non-empty. One entry returning null
        // aborts the whole export with the list's code: 1004 for stickers, 1005 for subtitles,
        // 1006 for subtitle templates, 1007 for music, 1010 for mosaics, 1008 for collages.
        if (stickerList.isNotEmpty()) {
            val sticker0 = JSONArray()
            stickerList.forEach {
                it.toTemplateJson()?.let {
                    sticker0.put(it)
                } ?: return 1004
            }
            jsonObject.put(KEY_STICKER, sticker0)
        }


        if (subtitleList.isNotEmpty()) {
            val sticker0 = JSONArray()
            subtitleList.forEach {
                it.toTemplateJson()?.let {
                    sticker0.put(it)
                } ?: return 1005
            }
            jsonObject.put(KEY_SUBTITLE, sticker0)
        }

        if (subtitleTemplateList.isNotEmpty()) {
            val sticker0 = JSONArray()
            subtitleTemplateList.forEach {
                it.toTemplateJson()?.let {
                    sticker0.put(it)
                } ?: return 1006
            }
            jsonObject.put(KEY_SUBTITLE_TEMPLATE, sticker0)
        }

        if (musicList.isNotEmpty()) {
            val sticker0 = JSONArray()
            musicList.forEach {
                it.toTemplateJson()?.let {
                    sticker0.put(it)
                } ?: return 1007
            }
            jsonObject.put(KEY_MUSIC, sticker0)
        }

        if (mosaicList.isNotEmpty()) {
            val mosaic0 = JSONArray()
            mosaicList.forEach {
                it.toTemplateJson()?.let {
                    mosaic0.put(it)
                } ?: return 1010
            }
            jsonObject.put(KEY_MOSAIC, mosaic0)
        }

        if (collageList.isNotEmpty()) {
            val mosaic0 = JSONArray()
            collageList.forEach {
                it.toTemplateJson()?.let {
                    mosaic0.put(it)
                } ?: return 1008
            }
            jsonObject.put(KEY_COLLAGE, mosaic0)
        }

        // Unlike the other lists, a track whose toTemplateJson returns null is just dropped. Every
        // track is given the current liquify speed.
        if (trackInfo.isNotEmpty()) {
            val flowEffect = JSONArray()
            trackInfo.forEach {
                it.toTemplateJson(filterLiquifyInfo.speed)?.let {
                    flowEffect.put(it)
                }
            }
            jsonObject.put(KEY_TRACK, flowEffect)
        }

        // Reached only after every part succeeded, so a partial config is never written.
        FileUtils.writeText2File(
            jsonObject.toString(),
            path
        )
        return 100
    }

    /*=================================================导入导出 End==========================================================*/

    companion object {

        /*模板参数*/
        private const val KEY_VER = "ver"
        /**
         * These keys are shared by the draft JSON and the template JSON, so renaming one breaks
         * reading of files already saved.
         */
        private const val KEY_NAME = "name"
        private const val KEY_CREATE_TIME = "createTime"
        private const val KEY_UPLOAD_TIME = "updateTime"
        private const val KEY_AUTHOR = "author"
        private const val KEY_ASP = "asp"
        private const val KEY_MEDIA = "media"
        private const val KEY_FILTER_LIQUIFY = "filterLiquify"
        private const val KEY_FILTER = "filter"
        private const val KEY_EFFECT = "effect"
        private const val KEY_TONING = "toning"
        private const val KEY_STICKER = "stickers"
        private const val KEY_SUBTITLE = "subtitles"
        private const val KEY_SUBTITLE_TEMPLATE = "subtitleTemplates"
        private const val KEY_MUSIC = "music"
        private const val KEY_MOSAIC = "mosaics"
        private const val KEY_COLLAGE = "collages"
        /**
         * Written under KEY_VER in the draft JSON. The template JSON writes draft.ver under the
         * same key instead.
         */
        const val VERSION = "1"
        /**
         * Public, unlike the other keys, and used as the key for isCloudDraft in the draft JSON.
         */
        const val CLOUD_DRAFT = "cloudDraft"
        private const val KEY_TRACK = "flowEffect"

        /**
         * All work runs synchronously on the caller's thread inside suspendCancellableCoroutine.
         * The template folder at localPath is copied into a new draft folder named by a random id,
         * and the draft is rebuilt from the copy. A malformed config.json throws JSONException out
         * of the JSONObject constructor.
         */
        @Suppress("BlockingMethodInNonBlockingContext")
        @Throws(InvalidArgumentException::class, JSONException::class)
        suspend fun recoverDraftJson(
            localPath: String
        ): ProjectDraft = suspendCancellableCoroutine { continuation ->

            FlowPathUtils.getDraftPath(CommonUtils.getRandomId())?.let { draftPath ->
                FileUtils.syncCopyFolder(File(localPath), File(draftPath), null)
                // config.json may sit in a subfolder of the copy. Its parent folder is used as the
                // base from which each readTemplateJson resolves its files.
                val parentPath =
                    FlowPathUtils.getConfigParentPath(draftPath, "config.json")
                val content = FlowPathUtils.readFile(parentPath, "config.json")

                // A missing parent path or an empty config ends the call with a "Parsing failed"
                // exception. The copied folder is left on disk.
                if (parentPath == null || content == null || TextUtils.isEmpty(
                        content
                    )
                ) {
                    continuation.resumeWithException(CoroutineException("Parsing failed"))
                    return@let
                }
                val jsonObject = JSONObject(content)
                // The new Draft points at the new draft folder, not at the source localPath, so
                // later saves go to the copy.
                val draft = Draft(
                    jsonObject.optString(KEY_VER),
                    jsonObject.optString(KEY_NAME),
                    draftPath,
                    jsonObject.optLong(KEY_CREATE_TIME),
                    jsonObject.optLong(KEY_UPLOAD_TIME),
                    jsonObject.optString(KEY_AUTHOR)
                )
                val projectDraft = ProjectDraft(draft)
                // Every draft rebuilt from a template folder is marked as a cloud draft.
                projectDraft.isCloudDraft = true
                jsonObject.optJSONObject(KEY_MEDIA)?.let {
                    MediaInfo.readTemplateJson(
                        parentPath, it
                    )?.let { mediaInfo ->
                        projectDraft.mediaInfo = mediaInfo
                    }
                }
                // Uses the same fallback as toProjectDraft. It must be set before subtitles are
                // read below, because they take the ratio as input.
                projectDraft.asp =
                    if (jsonObject.has(KEY_ASP)) {
                        jsonObject.optDouble(KEY_ASP)
                            .toFloat()
                    } else {
                        projectDraft.mediaInfo.mediaObject?.let { media ->
                            if (!media.clipRectF.isEmpty) {
                                media.clipRectF.width() / media.clipRectF.height()
                            } else {
                                1.0f * media.width / media.height
                            }
                        } ?: 1.0f
                    }
                // The cover is copied from the main media's file into cover.jpg of the new folder,
                // and only when a mediaObject exists.
                projectDraft.mediaInfo.mediaObject?.let {
                    FlowPathUtils.getFilePath(
                        projectDraft.draft.localpath, "cover.jpg"
                    )?.let { dest ->
                        FileUtils.syncCopyFile(File(it.mediaPath), File(dest), null)
                    }
                }
                // Entries that are not objects or fail to parse are skipped. Each valid track
                // overwrites the liquify speed, so the last one wins; for example, speeds 1.0 then
                // 2.0 leave 2.0.
                jsonObject.optJSONArray(KEY_TRACK)?.let { trackInfos ->
                    for (index in 0 until trackInfos.length()) {
                        trackInfos.optJSONObject(index)?.let {
                            TrackInfo.readTemplateJson(it)?.let { info ->
                                projectDraft.trackInfo.add(info)
                                projectDraft.filterLiquifyInfo.speed = info.speed
                            }
                        }
                    }

                }
                // The parse result is assigned as it is, so a failed read leaves the filter null
                // rather than aborting.
                jsonObject.optJSONObject(KEY_FILTER)?.let {
                    projectDraft.filterInfo =
                        FilterInfo.readTemplateJson(parentPath, it)

                }
                jsonObject.optJSONObject(KEY_EFFECT)?.let {
                    projectDraft.effectInfo =
                        EffectInfo.readTemplateJson(parentPath, it)
                }
                jsonObject.optJSONObject(KEY_TONING)?.let {
                    projectDraft.toningInfo =
                        ToningInfo.readTemplateJson(it)
                }
                jsonObject.optJSONArray(KEY_STICKER)?.let { stickers ->
                    for (index in 0 until stickers.length()) {
                        stickers.optJSONObject(index)?.let {
                            StickerInfo.readTemplateJson(
                                parentPath, it
                            )?.let { stickerInfo ->
                                projectDraft.stickerList.add(stickerInfo)
                            }
                        }
                    }

                }
                // Subtitles and subtitle templates are read with projectDraft.asp, so they depend
                // on the ratio computed above.
                jsonObject.optJSONArray(KEY_SUBTITLE)?.let { subtitles ->
                    for (index in 0 until subtitles.length()) {
                        subtitles.optJSONObject(index)?.let {
                            SubtitleInfo.readTemplateJson(
                                parentPath, projectDraft.asp, it
                            )?.let { subtitleInfo ->
                                projectDraft.subtitleList.add(subtitleInfo)
                            }
                        }
                    }

                }
                jsonObject.optJSONArray(KEY_SUBTITLE_TEMPLATE)?.let { subtitles ->
                    for (index in 0 until subtitles.length()) {
                        subtitles.optJSONObject(index)?.let {
                            SubtitleExtInfo.readTemplateJson(
                                parentPath, projectDraft.asp, it
                            )?.let { subtitleInfo ->
                                projectDraft.subtitleTemplateList.add(subtitleInfo)
                            }
                        }
                    }

                }

                jsonObject.optJSONArray(KEY_MUSIC)?.let { musics ->
                    for (index in 0 until musics.length()) {
                        musics.optJSONObject(index)?.let {
                            MusicInfo.readTemplateJson(
                                parentPath, it
                            )?.let { musicInfo ->
                                projectDraft.musicList.add(musicInfo)
                            }
                        }
                    }

                }

                // Mosaic and collage entries that fail to parse are skipped one by one; unlike the
                // export path, nothing aborts here.
                jsonObject.optJSONArray(KEY_MOSAIC)?.let { mosaics ->
                    for (index in 0 until mosaics.length()) {
                        mosaics.optJSONObject(index)?.let {
                            MosaicInfo.readTemplateJson(
                                parentPath, it
                            )?.let { mosaicInfo ->
                                projectDraft.mosaicList.add(
                                    mosaicInfo
                                )
                            }
                        }
                    }

                }

                jsonObject.optJSONArray(KEY_COLLAGE)?.let { collages ->
                    for (index in 0 until collages.length()) {
                        collages.optJSONObject(index)?.let {
                            CollageInfo.readTemplateJson(
                                parentPath, it
                            )?.let { collageInfo ->
                                projectDraft.collageList.add(collageInfo)
                            }
                        }
                    }

                }
                // Resumes with the rebuilt draft. The null branch below covers the case where
                // getDraftPath gave no folder at all.
                continuation.resume(projectDraft)
            } ?: continuation.resumeWithException(CoroutineException("No draft folder"))

        }


    }
}
