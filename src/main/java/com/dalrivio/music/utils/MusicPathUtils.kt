/*
 * Sets up an app storage root with download and music subfolders, then maps track ids to mp3 file
 * paths in the music folder. Call initialize before getMusicPath, because getMusicPath reads the
 * stored music folder.
 */
package com.dalrivio.music.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.dalrivio.common.utils.PathUtils
import java.io.File

object MusicPathUtils {
    private const val DOWNLOAD = "download"
    private const val MUSIC = "music"
    private const val SUFFIX_MP3 = ".mp3"

    private var sRdRootPath: String? = null
    private var sRdDownLoadPath: String? = null
    private var sRdMusicPath: String? = null

    fun initialize(context: Context, rootPath: File? = null) {
        // Setup runs only once: after a root has been stored, later calls return at once, even if
        // they pass a different rootPath or context.
        if (sRdRootPath != null) return

        // Only a root given by the caller is checked here; the fallback roots below skip this
        // permission test.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && rootPath != null) {
            //外部存储并且不在应用私有目录下，则需要进行申请权限
            val externalFilesDir = context.getExternalFilesDir(null)
            val path = PathUtils.getFilePath(rootPath)
            val parent = externalFilesDir?.parent
            // Throws only when WRITE_EXTERNAL_STORAGE is not granted and the path is neither under the
            // parent of getExternalFilesDir(null) nor under filesDir, or that parent is unknown.
            if ((parent == null || (externalFilesDir == null || !path.startsWith(parent))
                        && (context.filesDir == null || !path.startsWith(PathUtils.getFilePath(context.filesDir))))
                && context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED
            ) {
                throw IllegalAccessError("Can`t get WRITE_EXTERNAL_STORAGE permission. $path")
            }
        }

        // The root falls back from the given path to PathUtils.getRootPath() and then to
        // getExternalFilesDir("pe"). If all of these are null, nothing is stored and a later call
        // can try again.
        val path = rootPath ?: (PathUtils.getRootPath() ?: context.getExternalFilesDir("pe"))
        ?: return
        PathUtils.checkPath(path)
        sRdRootPath = PathUtils.getFilePath(path)

        // Each subfolder is built from the stored root string and passed to PathUtils.checkPath
        // before its path is kept.
        val downLoadPath = File(sRdRootPath, "$DOWNLOAD/")
        PathUtils.checkPath(downLoadPath)
        sRdDownLoadPath = PathUtils.getFilePath(downLoadPath)

        val musicPath = File(sRdRootPath, "$MUSIC/")
        PathUtils.checkPath(musicPath)
        sRdMusicPath = PathUtils.getFilePath(musicPath)
    }

    fun getMusicPath(id: String): String {
        // The file name is the id's hashCode, so "abc" gives 96354.mp3. Ids with equal hash codes
        // share one file, and negative codes keep their minus sign.
        val hash = id.hashCode()
        return PathUtils.getFilePath(sRdMusicPath, "$hash$SUFFIX_MP3")
    }

    fun isDownload(path: String?): Boolean {
        // A null path counts as not downloaded; otherwise only the file's existence is checked.
        path ?: return false
        return PathUtils.fileExists(path)
    }
}
