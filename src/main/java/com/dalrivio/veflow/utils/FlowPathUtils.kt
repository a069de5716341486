/*
 * Builds absolute paths under a "flow" folder in the app's internal files, one subfolder per kind
 * of content; dir() creates the subfolder on each lookup so callers can write straight away.
 * Downloaded resources are named by an MD5 hex digest of their address, so one address always maps
 * to one file and isDownload can tell whether it is already there. The download, template and
 * music folders make up the cache that cacheSize measures and clearCache deletes; drafts, media
 * and the other folders are left alone.
 */
package com.dalrivio.veflow.utils

import com.dalrivio.common.utils.PathUtils
import com.dalrivio.veflow.entry.FlowSdkInit
import com.vecore.base.lib.utils.FileUtils
import java.io.File
import java.security.MessageDigest

/**
 * Folders of the SDK under the app's files: drafts, downloads, and the resource and work caches.
 */
object FlowPathUtils {

    private const val DRAFT = "Draft"
    private const val DOWNLOAD = "Download"
    private const val TEMPLATE = "Template"
    private const val MEDIA = "Media"
    private const val MUSIC = "Music"
    private const val LIQUIFY = "Liquify"

    /** The caches that "clear cache" empties; drafts stay. */
    private val CACHES = listOf(DOWNLOAD, TEMPLATE, MUSIC)

    private val root: File
        get() = File(FlowSdkInit.context.filesDir, "flow")

    /**
     * mkdirs returns false when the folder already exists; that result is ignored, so repeated
     * lookups are harmless.
     */
    private fun dir(name: String): File = File(root, name).apply { mkdirs() }

    /** A stable file name for a server address. */
    fun getKey(url: String?): String {
        // A null address is hashed like an empty one, so every null address shares one name; the
        // 16-byte digest becomes 32 lowercase hex characters.
        val digest = MessageDigest.getInstance("MD5").digest((url ?: "").toByteArray())
        return digest.joinToString("") { "%02x".format(it) }
    }

    /**
     * Null only when the draft folder neither exists nor can be created.
     */
    fun getDraftPath(name: String): String? = File(dir(DRAFT), name).takeIf { it.exists() || it.mkdirs() }?.absolutePath

    /**
     * Only the last segment of name is kept, so "a/b/c.mp4" becomes "c.mp4" in the download
     * folder.
     */
    fun getDownPath(name: String): String = File(dir(DOWNLOAD), File(name).name).absolutePath

    /**
     * The time tells versions of one template apart: time 5 gives the key plus "_5", while zero or
     * a negative time gives the bare key.
     */
    fun getTemplatePath(name: String, time: Long): String? =
        File(dir(TEMPLATE), getKey(name) + if (time > 0) "_$time" else "").absolutePath

    fun getMediaPath(name: String): String = File(dir(MEDIA), name).absolutePath

    fun getMusicPath(path: String): String = File(dir(MUSIC), getKey(path) + ".aac").absolutePath

    fun getLiquifyMaskPath(name: String): String = File(dir(LIQUIFY), name).absolutePath

    private fun resourcePath(folder: String, url: String?): String = File(dir(folder), getKey(url)).absolutePath

    fun getSubtitlePath(url: String?): String = resourcePath("Subtitle", url)

    fun getStickerPath(url: String?): String = resourcePath("Sticker", url)

    fun getTtfPath(url: String?): String = resourcePath("Ttf", url)

    fun getFlowerPath(url: String?): String = resourcePath("Flower", url)

    fun getAnimPath(url: String?): String = resourcePath("Anim", url)

    fun getEffectPath(url: String?): String = resourcePath("Effect", url)

    fun getFilterPath(url: String?): String = resourcePath("Filter", url)

    fun getMaskPath(url: String?): String = resourcePath("Mask", url)

    fun getPresetPath(url: String?): String = resourcePath("Preset", url)

    fun getFilePath(dir: String?, name: String): String = File(dir, name).absolutePath

    fun getFilePath(file: File): String = file.absolutePath

    fun getFilePath(path: String): String = File(path).absolutePath

    /**
     * The folder under [path] (itself or below) that holds [name]; null when there is none.
     */
    fun getConfigParentPath(path: String?, name: String): String? {
        val start = File(path ?: return null)
        // Walks depth first from path itself and returns the folder of the first regular file
        // called name; if path is itself such a file, its own parent.
        return start.walkTopDown().firstOrNull { it.isFile && it.name == name }?.parentFile?.absolutePath
    }

    fun readFile(parent: String?, name: String): String? =
        parent?.let { FileUtils.readTxtFile(File(it, name).absolutePath) }

    /** True when [path] is a file with content or a folder with files. */
    fun isDownload(path: String?): Boolean {
        val file = File(path ?: return false)
        // A missing or zero-length file and an empty folder all count as not downloaded; a folder
        // whose listing fails (null) counts as empty too.
        return if (file.isDirectory) !file.list().isNullOrEmpty() else file.length() > 0
    }

    fun moveFile(from: String, to: String): Boolean = File(from).renameTo(File(to))

    /** Size of the caches in megabytes. */
    val cacheSize: Float
        get() = CACHES.sumOf { PathUtils.getFolderSize(File(root, it)) } / 1_000_000f

    fun clearCache() {
        // Deletes from root directly rather than through dir(), so cache folders that do not exist
        // are not created first.
        for (name in CACHES) FileUtils.deleteAll(File(root, name))
    }
}
