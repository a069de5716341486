/*
 * Formats millisecond timestamps in the GMT+8 zone, builds a localized "last updated" string, and
 * turns a content Uri into a file path. Path lookup reads the MediaStore DATA column first. If
 * that column is missing, it copies the Uri's stream into the app's external cache under the
 * display name and returns the copy's path. Temporary copies get a numeric prefix until the name
 * no longer collides with an existing file.
 */
package com.valvalin.kapic.editimg

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import android.text.TextUtils
import com.valvalin.kapic.R
import com.dalrivio.veflow.utils.FlowUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

object Utils {
    @JvmStatic
    fun getDate(time: Long): String {
        // A new formatter is built on each call, so calls share no formatter state.
        val SIMPLE_DATE_FORMAT = SimpleDateFormat("yyyy-MM-dd")
        SIMPLE_DATE_FORMAT.timeZone = TimeZone.getTimeZone("GMT+8")
        return try {
            SIMPLE_DATE_FORMAT.format(time)
        } catch (e: Exception) {
            // If formatting throws, the current time is formatted instead, so a string is always
            // returned.
            SIMPLE_DATE_FORMAT.format(System.currentTimeMillis())
        }
    }
    fun getDateString(time: Long): String {
        // This works like getDate but adds the time of day to the second and pins the locale.
        val SIMPLE_DATE_FORMAT = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
        SIMPLE_DATE_FORMAT.timeZone = TimeZone.getTimeZone("GMT+8")
        return try {
            SIMPLE_DATE_FORMAT.format(time)
        } catch (e: Exception) {
            SIMPLE_DATE_FORMAT.format(System.currentTimeMillis())
        }
    }

    /**
     * Returns relative text to display last update time
     */
    fun getUpdateTime(context: Context, time: Long): String {
        val diff = System.currentTimeMillis() - time
        val content: String
        // older than 5 hours (or unknown): show the full date
        if (diff > 1000 * 60 * 60 * 5 || time == 0L) {
            content = context.getString(R.string.flow_update_time, FlowUtils.longToDate(time))
        } else {
            // total minutes elapsed
            val timeDiff = diff / 1000 / 60
            // Despite its name, this holds the minutes left over within the hour; for example, a
            // diff of 150 minutes gives hour 2 and 30 here, and the hour string wins.
            val seconds = (timeDiff % 60).toInt()
            val hour = (timeDiff / 60).toInt()
            if (hour > 0) {
                content = context.getString(R.string.flow_update_time_hour, hour)
            } else {
                if (seconds >= 1) {
                    content = context.getString(R.string.flow_update_time_seconds, (seconds))
                } else {
                    content = context.getString(R.string.flow_update_time_now)
                }
            }
        }
        return content
    }
    fun getFilePathFromContentUri(ctx: Context, selectedVideoUri: Uri, type: String?): String? {
        var filePath: String? = null
        val filePathColumn = arrayOf(MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME)
        // A null cursor, or a cursor with no rows, leaves the result null.
        val cursor = ctx.contentResolver.query(selectedVideoUri, filePathColumn, null, null, null)
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                val column = MediaStore.MediaColumns.DATA
                val columnIndex = cursor.getColumnIndex(column)
                // When the DATA column is absent, the stream is copied to a cache file instead.
                if (columnIndex > -1) {
                    filePath = cursor.getString(columnIndex)
                } else {
                    val columnName = MediaStore.MediaColumns.DISPLAY_NAME
                    val name = cursor.getString(cursor.getColumnIndex(columnName))
                    var end = name
                    // An extension is added only when the name has no dot and a type is given; for
                    // example, "clip" with type "video/mp4" becomes "clip.mp4".
                    if (!name.contains(".")) {
                        if (!TextUtils.isEmpty(type)) {
                            end += if (type!!.contains("image")) {
                                ".jpeg"
                            } else {
                                ".mp4"
                            }
                        }
                    }
                    filePath = getPathFromInputStreamUri(ctx, selectedVideoUri, end)
                }
            }
            cursor.close()
        }
        return filePath
    }

    private fun getPathFromInputStreamUri(ctx: Context, uri: Uri, end: String): String? {
        var inputStream: InputStream? = null
        var filePath: String? = null
        // A Uri without an authority yields null.
        if (uri.authority != null) {
            try {
                inputStream = ctx.contentResolver.openInputStream(uri)
                val photoFile = createTemporalFileFrom(ctx, inputStream, end)
                filePath = photoFile!!.path
            } catch (e: Exception) {
            } finally {
                try {
                    inputStream!!.close()
                } catch (e: Exception) {
                }
            }
        }
        return filePath
    }

    private fun createTemporalFileFrom(ctx: Context, inputStream: InputStream?, end: String): File? {
        var file: File? = null
        if (inputStream != null) {
            val buffer = ByteArray(8192)
            var bytesRead: Int

            var output: OutputStream
            var index = 0
            // Taking only the name drops any directory parts from the display name.
            val fileName = File(end).name
            file = File(ctx.externalCacheDir, fileName)
            // prefix a counter until the name is free
            while (file!!.exists()) {
                file = File(ctx.externalCacheDir, index.toString() + fileName)
                index++
            }
            output = FileOutputStream(file)
            try {
                // Copies in 8 KiB chunks until read returns -1.
                while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                    output.write(buffer, 0, bytesRead)
                }
                output.flush()
            } finally {
                try {
                    output.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        return file
    }
}
