/*
 * Adds two album pictures to PintuActivity through its add button, saves, and checks the single
 * saved picture's size and pixels as a grid collage.
 */
package com.valvalin.kapic

import android.graphics.Color
import android.view.View
import backend.SettledTest
import com.valvalin.kapic.pintu.PintuActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CollageTest : SettledTest() {

    @Test
    fun gridCollageOfTwoPicturesIsSavedWithBothInTheirProportions() {
        val activity = Robolectric.buildActivity(PintuActivity::class.java).setup().get()
        val first = testPicture(activity)
        val second = testPicture(activity, 30, 20)
        for (picture in listOf(first, second)) {
            activity.findViewById<View>(R.id.btnAdd).performClick()
            pickInAlbum(activity, picture)
        }
        val saved = decode(savesOnePicture { activity.findViewById<View>(R.id.btnSave).performClick() })
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast())
        // 60×30 means the two pictures sit side by side in two 30×30 cells.
        assertEquals(60 to 30, saved.width to saved.height)
        assertEquals(Color.rgb(200, 0, 0), saved.getPixel(15, 15))
        assertEquals(Color.rgb(200, 0, 0), saved.getPixel(45, 15))
        // The 30×20 picture keeps its shape, centred in its 30×30 cell.
        assertEquals(Color.WHITE, saved.getPixel(45, 2))
        // Centred, the 20-high picture fills cell rows 5 to 24, so row 6 is its own row 1, which
        // is grey and above its red rows 6 to 12.
        assertEquals(Color.rgb(100, 100, 100), saved.getPixel(45, 6))
    }
}
