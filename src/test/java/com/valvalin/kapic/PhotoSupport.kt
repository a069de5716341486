package com.valvalin.kapic

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Environment
import com.lannovo.album.api.AlbumActivity
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import java.io.File

/** A w×h grey PNG with a red block over its centre third, saved in the cache. */
fun testPicture(activity: Activity, w: Int = 30, h: Int = 30): File {
    val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
    for (y in 0 until h) for (x in 0 until w) {
        bitmap.setPixel(x, y, if (x in w / 3 until w * 2 / 3 && y in h / 3 until h * 2 / 3) Color.rgb(200, 0, 0) else Color.rgb(100, 100, 100))
    }
    return File(activity.cacheDir, "input_${System.nanoTime()}.png").also { file ->
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}

fun decode(file: File): Bitmap = file.inputStream().use { BitmapFactory.decodeStream(it) }!!

/** The pictures saved in the pictures folder so far. */
fun savedPictures(): Set<File> =
    File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "kapic").listFiles()?.toSet() ?: emptySet()

/** Runs [action] and returns the one picture it saved. */
fun savesOnePicture(action: () -> Unit): File {
    val before = savedPictures()
    action()
    return (savedPictures() - before).single()
}

/** Answers the album that [activity] opened with the picked [files]. */
fun pickInAlbum(activity: Activity, vararg files: File) {
    val started = shadowOf(activity).nextStartedActivityForResult
    assertEquals(AlbumActivity::class.java.name, started.intent.component!!.className)
    shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK,
        Intent().putStringArrayListExtra(AlbumActivity.PATHS, ArrayList(files.map { it.path })))
}
