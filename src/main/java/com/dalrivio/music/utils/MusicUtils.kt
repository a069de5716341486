/*
 * Formatting helpers for playback times and timestamps, and for measuring text with a Paint.
 */
package com.dalrivio.music.utils

import android.graphics.Paint
import android.text.TextUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Formatter
import java.util.Locale
import kotlin.math.ceil

object MusicUtils {

    @JvmStatic
    fun stringForTime(timeMs: Long, existsHours: Boolean = false, existsMs: Boolean = true): String {
        // For example, 3723456 ms gives 3723 s, a tenths digit of 4, 3 seconds, 2 minutes and 1
        // hour, so "01:02:03.4". Likewise 65400 ms gives "01:05.4". Hours never wrap, and the
        // tenths digit is cut off, not rounded.
        val totalSeconds = (timeMs / 1000).toInt()
        val ms = (timeMs % 1000).toInt() / 100
        val seconds = totalSeconds % 60
        val minutes = totalSeconds / 60 % 60
        val hours = totalSeconds / 3600
        val stringBuilder = StringBuilder()
        val formatter = Formatter(stringBuilder, Locale.getDefault())
        // The hour field appears whenever hours are non-zero, even if existsHours is false.
        return if (hours > 0 || existsHours) {
            if (existsMs) {
                formatter.format("%02d:%02d:%02d.%1d", hours, minutes, seconds, ms).toString()
            } else {
                formatter.format("%02d:%02d:%02d", hours, minutes, seconds).toString()
            }
        } else {
            if (existsMs) {
                formatter.format("%02d:%02d.%1d", minutes, seconds, ms).toString()
            } else {
                formatter.format("%02d:%02d", minutes, seconds).toString()
            }
        }
    }

    @JvmStatic
    fun longToDate(lo: Long): String {
        val date = Date(lo)
        // Formats epoch milliseconds in the device's default time zone and locale, creating a new
        // formatter on each call.
        val sd = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        return sd.format(date)
    }

    @JvmStatic
    fun getWidth(p: Paint, text: String): Int {
        var widthResult = 0
        if (!TextUtils.isEmpty(text)) {
            val widths = FloatArray(text.length)
            p.getTextWidths(text, widths)
            for (i in widths.indices) {
                // Each character's width is rounded up on its own, so the sum can exceed the
                // measured width of the whole string. An empty string gives 0.
                widthResult += ceil(widths[i].toDouble()).toInt()
            }
        }
        return widthResult
    }

    @JvmStatic
    fun getHeight(p: Paint): IntArray {
        // Returns the line height (bottom minus top) and then the descent, each rounded up.
        val fm = p.fontMetrics
        val textHeight = ceil((fm.bottom - fm.top).toDouble()).toInt()
        val textBottom = ceil(fm.descent.toDouble()).toInt()
        return intArrayOf(textHeight, textBottom)
    }
}
