package com.dalrivio.veflow.helper

import com.dalrivio.veflow.utils.FlowPathUtils
import com.vecore.base.lib.utils.FileUtils
import java.io.File

object TemplateHelper {

    /** Copies [from] (file or folder) to [to]. */
    fun moveFile(from: File, to: File): Boolean =
        if (from.isDirectory) FileUtils.syncCopyFolder(from, to, null) else FileUtils.syncCopyFile(from, to, null)

    fun mkDir(root: String, name: String): File = File(root, name).apply { mkdirs() }

    /** The folder under [path] holding config.json. */
    fun getConfigPath(path: String): String? = FlowPathUtils.getConfigParentPath(path, "config.json")
}
