/*
 * Runs the two face tools against the local photo backend. Each test picks a test picture through
 * the album, builds FaceResultActivity from the intent the tool started, and waits until that
 * screen's result image is set. The age test then saves the result and compares pixels. The swap
 * test compares the answer with the template fetched straight from the backend.
 */
package com.valvalin.kapic

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import backend.SettledTest
import backend.TestPhotoBackend
import backend.waitFor
import com.valvalin.kapic.face.FaceChangeAgeActivity
import com.valvalin.kapic.face.FaceImageDetailActivity
import com.valvalin.kapic.face.FaceResultActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.net.URL

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FaceToolTest : SettledTest() {

    @Test
    fun ageToolSendsThePickedPhotoToTheAiServiceAndSavesTheChangedResult() {
        TestPhotoBackend.start()
        val tool = Robolectric.buildActivity(FaceChangeAgeActivity::class.java).setup().get()
        val input = testPicture(tool)
        pickInAlbum(tool, input)
        // Robolectric records the started activity but does not run it, so the result screen is
        // built here from that intent.
        val result = Robolectric.buildActivity(FaceResultActivity::class.java, shadowOf(tool).nextStartedActivity).setup().get()
        waitFor { result.findViewById<ImageView>(R.id.ivResult).drawable != null }

        val saved = savesOnePicture { result.findViewById<View>(R.id.btnSave).performClick() }
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast())
        // The input's corner is grey, so a different corner in the saved picture comes from the
        // tool.
        assertEquals(Color.rgb(100, 100, 100), decode(input).getPixel(0, 0))
        assertEquals(Color.rgb(135, 120, 93), decode(saved).getPixel(0, 0))
    }

    @Test
    fun faceSwapPutsThePickedPhotoOnTheTemplatesCentre() {
        val template = TestPhotoBackend.start().baseUrl + "/pic/face-02.png"
        val detail = Robolectric.buildActivity(FaceImageDetailActivity::class.java, Intent().putExtra("imgUrl", template)).setup().get()
        detail.findViewById<View>(R.id.btnMake).performClick()
        pickInAlbum(detail, testPicture(detail))
        val result = Robolectric.buildActivity(FaceResultActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        waitFor { result.findViewById<ImageView>(R.id.ivResult).drawable != null }

        val answer = (result.findViewById<ImageView>(R.id.ivResult).drawable as BitmapDrawable).bitmap
        // Fetches the same template directly, so the answer can be compared with it.
        val plain = URL(template).openStream().use { BitmapFactory.decodeStream(it) }
        assertEquals(plain.width to plain.height, answer.width to answer.height)
        assertEquals(plain.getPixel(0, 0), answer.getPixel(0, 0))
        // The same size and the same corner show that the template is the base; red at (45,80)
        // shows where the picked picture's red centre was put.
        assertEquals(Color.rgb(200, 0, 0), answer.getPixel(45, 80))
    }
}
