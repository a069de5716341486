package com.valvalin.kapic

import android.graphics.Bitmap
import android.os.Environment
import java.io.File

/** Where the photo tools keep their results: the kapic folder in the device's pictures folder. */
object PictureFolder {

    fun newFile(extension: String): File {
        val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "kapic")
        dir.mkdirs()
        return File(dir, "kapic_${System.currentTimeMillis()}_${System.nanoTime() % 1000}.$extension")
    }

    /** Saves an encoded PNG picture; returns its file. */
    fun save(png: ByteArray): File = newFile("png").also { it.writeBytes(png) }

    fun save(bitmap: Bitmap): File = newFile("png").also { file ->
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
