package com.dalrivio.veflow.helper.apng

import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.util.zip.CRC32

/**
 * Splits an animated PNG into one PNG per frame, beside it in a folder named after it: the
 * frame's region (fcTL size) with its image data (IDAT, or fdAT without its sequence number).
 */
object ApngExtractFrames {

    private val SIGNATURE = byteArrayOf(-119, 80, 78, 71, 13, 10, 26, 10)

    /** The frames' folder of [file]. */
    fun framesDir(file: File) = File(file.parentFile, file.nameWithoutExtension + "_frames")

    /**
     * Writes the frames and answers how many there are; 0 when [file] is not an animated PNG.
     */
    fun process(file: File): Int {
        val chunks = readChunks(file) ?: return 0
        if (chunks.none { it.first == "acTL" }) return 0
        val ihdr = chunks.firstOrNull { it.first == "IHDR" }?.second ?: return 0
        val shared = chunks.filter { it.first in listOf("PLTE", "tRNS", "gAMA", "sRGB", "cHRM") }
        val dir = framesDir(file).apply { mkdirs() }
        var frame = -1
        var data = ByteArrayOutputStream()
        var header = ihdr.copyOf()
        val frames = mutableListOf<Pair<ByteArray, ByteArray>>()
        for ((type, body) in chunks) {
            when (type) {
                "fcTL" -> {
                    if (frame >= 0 && data.size() > 0) frames.add(header to data.toByteArray())
                    frame++
                    data = ByteArrayOutputStream()
                    header = ihdr.copyOf()
                    // width and height of the frame replace those of the picture
                    System.arraycopy(body, 4, header, 0, 8)
                }
                "IDAT" -> if (frame >= 0) data.write(body)
                "fdAT" -> data.write(body, 4, body.size - 4)
            }
        }
        if (frame >= 0 && data.size() > 0) frames.add(header to data.toByteArray())
        frames.forEachIndexed { index, (head, bytes) ->
            DataOutputStream(File(dir, "$index.png").outputStream().buffered()).use { out ->
                out.write(SIGNATURE)
                writeChunk(out, "IHDR", head)
                shared.forEach { writeChunk(out, it.first, it.second) }
                writeChunk(out, "IDAT", bytes)
                writeChunk(out, "IEND", ByteArray(0))
            }
        }
        return frames.size
    }

    /** The chunks of a PNG (type, data), or null when [file] is no PNG. */
    internal fun readChunks(file: File): List<Pair<String, ByteArray>>? {
        DataInputStream(file.inputStream().buffered()).use { input ->
            val signature = ByteArray(8)
            input.readFully(signature)
            if (!signature.contentEquals(SIGNATURE)) return null
            val chunks = mutableListOf<Pair<String, ByteArray>>()
            while (input.available() > 0) {
                val length = input.readInt()
                val type = ByteArray(4).also { input.readFully(it) }
                val body = ByteArray(length).also { input.readFully(it) }
                input.readInt()
                chunks.add(String(type) to body)
                if (String(type) == "IEND") break
            }
            return chunks
        }
    }

    private fun writeChunk(out: DataOutputStream, type: String, body: ByteArray) {
        out.writeInt(body.size)
        val crc = CRC32()
        crc.update(type.toByteArray())
        crc.update(body)
        out.write(type.toByteArray())
        out.write(body)
        out.writeInt(crc.value.toInt())
    }
}
