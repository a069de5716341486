package com.dalrivio.veflow.utils

import android.content.Context
import android.net.Uri
import java.io.File

object UriUtils {

    fun isUri(path: String?): Boolean = path != null && (path.startsWith("content://") || path.startsWith("file://"))

    /**
     * A file path for a content or file address: a file address gives its path, a content
     * address is copied into the cache.
     */
    fun getAbsolutePath(context: Context, uri: Uri): String? {
        if (uri.scheme == "file") return uri.path
        // Named by the digest of the whole address, so opening the same address again overwrites
        // the same cache file.
        val target = File(context.cacheDir, "uri_" + FlowPathUtils.getKey(uri.toString()))
        return context.contentResolver.openInputStream(uri)?.use { input ->
            target.outputStream().use { input.copyTo(it) }
            target.absolutePath
        }
    }

    fun getAbsolutePath(context: Context, path: String): String? = getAbsolutePath(context, Uri.parse(path))
}

fun String.fileExists(): Boolean = File(this).exists()

@JvmName("fileExistsAt")
fun fileExists(path: String?): Boolean = path != null && File(path).exists()

fun String.fileNotExists(): Boolean = !File(this).exists()

@JvmName("fileNotExistsAt")
fun fileNotExists(path: String?): Boolean = path == null || !File(path).exists()

/**
 * Truncates toward zero: 1.5f gives 1500, 0.0004f gives 0.
 */
fun s2ms(seconds: Float): Int = (seconds * 1000).toInt()
