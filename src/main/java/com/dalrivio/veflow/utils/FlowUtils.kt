package com.dalrivio.veflow.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.RectF
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import com.vecore.base.lib.utils.BitmapUtils
import com.vecore.models.MediaObject
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object FlowUtils {

    private const val DATE_FORMAT = "yyyy-MM-dd HH:mm:ss"

    fun longToDate(time: Long): String = SimpleDateFormat(DATE_FORMAT, Locale.getDefault()).format(Date(time))

    fun dateToLong(date: String?): Long =
        try {
            SimpleDateFormat(DATE_FORMAT, Locale.getDefault()).parse(date ?: "")?.time ?: 0L
        } catch (e: java.text.ParseException) {
            0L
        }

    /**
     * Scales a picture down so its longer side is at most [max]; the scaled copy's path.
     */
    fun mediaScale(media: MediaObject, max: Int): String? {
        val bitmap = BitmapFactory.decodeFile(media.mediaPath) ?: return null
        val scale = minOf(1f, max.toFloat() / maxOf(bitmap.width, bitmap.height))
        val scaled = Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt(), (bitmap.height * scale).toInt(), true)
        val path = FlowPathUtils.getMediaPath("scale_" + System.currentTimeMillis() + ".jpg")
        return if (BitmapUtils.saveBitmapToFile(scaled, 100, path)) path else null
    }

    /**
     * Gives the new media the crop, place, angle, mirroring, alpha and time range of the old one.
     */
    fun replaceMedia(newMedia: MediaObject, oldMedia: MediaObject) {
        newMedia.setClipRectF(oldMedia.clipRectF)
        newMedia.setShowRectF(oldMedia.showRectF)
        newMedia.setShowAngle(oldMedia.showAngle)
        newMedia.angle = oldMedia.angle
        newMedia.flipType = oldMedia.flipType
        newMedia.alpha = oldMedia.alpha
        newMedia.setTimelineRange(oldMedia.timelineFrom, oldMedia.timelineTo)
    }

    /**
     * A box designed on a [designAsp] preview, fitted to a [previewAsp] preview so that it keeps
     * its real ratio [asp] and its centre (fractions of the preview).
     */
    fun correctionRatio(rect: RectF, asp: Float, designAsp: Float, previewAsp: Float): RectF {
        var width = rect.width() * designAsp / previewAsp
        var height = rect.height()
        if (width > 1f) {
            width = 1f
            height = width * previewAsp / asp
        }
        return RectF(rect.centerX() - width / 2, rect.centerY() - height / 2, rect.centerX() + width / 2, rect.centerY() + height / 2)
    }

    fun getImagePath(context: Context, name: String): String =
        File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), name).absolutePath

    fun getVideoPath(context: Context, name: String): String =
        File(context.getExternalFilesDir(Environment.DIRECTORY_MOVIES), name).absolutePath

    fun savePhoto2Gallery(context: Context, path: String) {
        MediaScannerConnection.scanFile(context, arrayOf(path), arrayOf("image/gif"), null)
    }

    fun saveVideo2Gallery(context: Context, path: String) {
        MediaScannerConnection.scanFile(context, arrayOf(path), arrayOf("video/mp4"), null)
    }

    /** Picture suffixes the decoder reads (".jpg", ".png", ...). */
    fun isCompatible(suffix: String): Boolean = suffix in listOf(".jpg", ".jpeg", ".png", ".webp", ".bmp")

    fun getVersion(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    fun is64Bit(): Boolean = android.os.Process.is64Bit()

    fun hasAlpha(bitmap: Bitmap): Boolean = bitmap.hasAlpha()

    /** Copies the file at [path] into the document [uri]. */
    fun writeFile(context: Context, path: String, uri: Uri): Boolean =
        context.contentResolver.openOutputStream(uri)?.use { out ->
            File(path).inputStream().use { it.copyTo(out) }
            true
        } ?: false
}
