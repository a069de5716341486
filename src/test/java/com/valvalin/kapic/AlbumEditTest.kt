/*
 * Drives MainActivity's tools tab. The first test clicks each of the first seven hot-tool tiles in
 * turn, answers the album the tile opens with a grey test picture, and checks pixels of the one
 * picture then saved and the latest toast. The second test clicks the eighth tile, runs the
 * CameraActivity it starts and hands that activity's result back. Both tests wait for eight
 * laid-out children before clicking.
 */
package com.valvalin.kapic

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import androidx.recyclerview.widget.RecyclerView
import backend.SettledTest
import backend.waitFor
import com.dalrivio.camera.entry.CameraActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AlbumEditTest : SettledTest() {

    @Test
    fun albumPickOfEachHotToolReachesItsEntryAndSavesTheChangedPicture() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        activity.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.navTools
        val hot = activity.findViewById<RecyclerView>(R.id.hotRy)
        waitFor { hot.isShown && hot.childCount == 8 }
        // A 30×30 grey picture whose red block covers x and y 10 to 19, so (15,15) is red while
        // (0,0), (15,0) and (15,29) are grey.
        val input = testPicture(activity)
        val grey = Color.rgb(100, 100, 100)
        // Hot tools 0-6 write SELECT_TYPE 2, 6, 4, 3, 1, 0, -1: cut-out, beauty, text, filter, sky, eraser, edit.
        val checks = listOf<(Bitmap) -> Unit>(
            { assertEquals(Color.TRANSPARENT, it.getPixel(0, 0)); assertEquals(Color.rgb(200, 0, 0), it.getPixel(15, 15)) },
            { assertEquals(Color.rgb(255, 20, 20), it.getPixel(15, 15)) },
            { assertEquals(Color.WHITE, it.getPixel(15, 29)); assertEquals(grey, it.getPixel(15, 0)) },
            { assertEquals(Color.rgb(135, 120, 93), it.getPixel(0, 0)) },
            { assertEquals(Color.rgb(120, 180, 240), it.getPixel(15, 0)); assertEquals(grey, it.getPixel(15, 29)) },
            { assertEquals(grey, it.getPixel(15, 15)) },
            { assertTrue(it.sameAs(decode(input))) },
        )
        // Each check is tried against the tile at its own index, so reordering the list or the
        // tiles pairs the wrong check; savesOnePicture fails unless exactly one new file appears.
        checks.forEachIndexed { position, check ->
            val saved = savesOnePicture {
                // The click must come first, because pickInAlbum answers the next activity started
                // for a result and asserts that it is the album.
                hot.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
                pickInAlbum(activity, input)
            }
            check(decode(saved))
            assertEquals("保存成功", ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun beautyCameraTakesAPhotoFile() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        activity.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.navTools
        val hot = activity.findViewById<RecyclerView>(R.id.hotRy)
        waitFor { hot.isShown && hot.childCount == 8 }
        hot.findViewHolderForAdapterPosition(7)!!.itemView.performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        val camera = Robolectric.buildActivity(CameraActivity::class.java, started.intent).setup().get()
        // The camera screen sets its result during setup, with the photo path under
        // CameraActivity.PATH.
        val photo = shadowOf(camera).resultIntent.getStringExtra(CameraActivity.PATH)!!
        assertEquals(64, decode(File(photo)).width)
        // Returns the camera's intent to MainActivity as RESULT_OK, which leads to the toast
        // checked next.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(camera).resultIntent)
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast())
    }
}
