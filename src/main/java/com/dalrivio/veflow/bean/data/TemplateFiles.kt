package com.dalrivio.veflow.bean.data

import com.dalrivio.veflow.helper.TemplateHelper
import com.dalrivio.veflow.utils.fileExists
import java.io.File

/**
 * Copies the file or folder at [path] into [rootPath]/[subdirectory] under a name made from its
 * own; the copy's path relative to [rootPath], or null when there is nothing to copy.
 */
internal fun copyToTemplate(path: String?, rootPath: String, subdirectory: String): String? {
    if (path == null || !path.fileExists()) return null
    val file = File(path)
    val suffix = file.name.substringAfterLast('.', "").let { if (it.isEmpty() || file.isDirectory) "" else ".$it" }
    val relative = "$subdirectory/${path.hashCode()}$suffix"
    return if (TemplateHelper.moveFile(file, File(rootPath, relative))) relative else null
}
