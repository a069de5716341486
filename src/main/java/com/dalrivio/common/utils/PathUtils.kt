package com.dalrivio.common.utils

import java.io.File

object PathUtils {
    /**
     * Bytes under [file], counting every file below a folder.
     */
    @JvmStatic
    fun getFolderSize(file: File): Long =
        if (file.isDirectory) file.listFiles()?.sumOf { getFolderSize(it) } ?: 0L else file.length()

    /**
     * The shared storage root; none is set, so each module keeps its files in its own folder.
     */
    @JvmStatic
    fun getRootPath(): File? = null

    /**
     * Makes the folder when it is missing.
     */
    @JvmStatic
    fun checkPath(file: File) {
        if (!file.exists()) file.mkdirs()
    }

    @JvmStatic
    fun getFilePath(file: File): String = file.absolutePath

    @JvmStatic
    fun getFilePath(parent: String?, name: String): String = File(parent, name).absolutePath

    @JvmStatic
    fun fileExists(path: String): Boolean = File(path).exists()
}
