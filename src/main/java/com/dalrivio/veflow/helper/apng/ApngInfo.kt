/*
 * Collects, for an animated PNG whose frames were already extracted, the frame files in numeric
 * order and the delay of one frame. createApng lists the frames folder, keeps names of the form
 * number.png and sorts them as numbers. It reads the delay from the first fcTL chunk and keeps 0.1
 * when there is none.
 */
package com.dalrivio.veflow.helper.apng

import java.io.DataInputStream
import java.io.File

/**
 * The frames [ApngExtractFrames] wrote for an animated PNG and the time of one frame (seconds,
 * from the first frame control's delay).
 */
class ApngInfo(val frameList: List<String>, val itemDuration: Float) {

    companion object {
        @JvmStatic
        fun createApng(file: File, name: String): ApngInfo {
            val dir = ApngExtractFrames.framesDir(file)
            // Sorting as integers puts 10.png after 9.png; names that aren't a number are dropped,
            // and an unlistable folder yields an empty list.
            val frames = (dir.list() ?: emptyArray()).mapNotNull { it.removeSuffix(".png").toIntOrNull() }
                .sorted().map { File(dir, "$it.png").absolutePath }
            val control = ApngExtractFrames.readChunks(file)?.firstOrNull { it.first == "fcTL" }?.second
            var duration = 0.1f
            if (control != null) {
                DataInputStream(control.inputStream()).use {
                    // The first 20 bytes of fcTL data are sequence number, width, height and x/y
                    // offset, four bytes each; the delay numerator and denominator follow.
                    it.skipBytes(20)
                    val numerator = it.readUnsignedShort()
                    // Under APNG a zero denominator means hundredths, so a delay of 5/0 becomes
                    // 5/100 = 0.05.
                    val denominator = it.readUnsignedShort().let { d -> if (d == 0) 100 else d }
                    duration = numerator.toFloat() / denominator
                }
            }
            return ApngInfo(frames, duration)
        }
    }
}
