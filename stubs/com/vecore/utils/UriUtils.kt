// Stand-in for the vecore engine's UriUtils (closed SDK): the file path of a content or file
// address: a file address gives its path, a content address its MediaStore DATA column, else the
// content is copied into the cache; an address it cannot read gives null.
package com.vecore.utils

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import java.io.File
import java.io.FileNotFoundException

object UriUtils {

    @JvmStatic
    fun getUriLegacyPath(context: Context, uri: Uri): String? {
        if (uri.scheme == "file") return uri.path
        val data = try {
            context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
                if (it.moveToFirst()) it.getString(0) else null
            }
        } catch (e: Exception) {
            null
        }
        if (data != null) return data
        val target = File(context.cacheDir, "uri_" + uri.toString().hashCode())
        val stream = try {
            context.contentResolver.openInputStream(uri)
        } catch (e: FileNotFoundException) {
            null
        }
        return stream?.use { input ->
            target.outputStream().use { input.copyTo(it) }
            target.absolutePath
        }
    }

    /** The absolute file path of [src]: a file path as it is, a content address as [getUriLegacyPath] gives it. */
    @JvmStatic
    fun getAbsolutePath(context: Context, src: String): String? =
        if (src.startsWith("content:")) getUriLegacyPath(context, Uri.parse(src)) else File(src).absolutePath
}
