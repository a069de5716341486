package com.dalrivio.common.utils

import java.io.File

object PathUtils {
    /**
     * Bytes under [file], counting every file below a folder.
     */
    @JvmStatic
    fun getFolderSize(file: File): Long =
        if (file.isDirectory) file.listFiles()?.sumOf { getFolderSize(it) } ?: 0L else file.length()
}
