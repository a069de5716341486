/*
 * Tests the ID-photo screen reached from the home page's head button, with the photo backend
 * started once for the class. The tabs and the first tab's specs come from the server. A spec plus
 * a picked picture saves a card of that spec's pixel size. A cancelled pick saves nothing and
 * shows no toast. With ServerConfig.ICO_KEY_PROPERTY overridden, no tabs appear.
 */
package com.valvalin.kapic

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.SettledTest
import backend.TestPhotoBackend
import backend.settle
import backend.waitFor
import com.valvalin.kapic.editimg.IdentificationPhotoActivity
import com.yhjygs.mycommon.widget.tab.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class IdPhotoTest : SettledTest() {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            TestPhotoBackend.start()
        }
    }

    /** The ID-photo screen as the home page's head button opens it, once its first tab lists its specs. */
    private fun openSpecs(): Pair<IdentificationPhotoActivity, RecyclerView> {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        home.findViewById<View>(R.id.ivHead).performClick()
        val intent = shadowOf(home).nextStartedActivity
        val activity = Robolectric.buildActivity(IdentificationPhotoActivity::class.java, intent).setup().visible().get()
        var list: RecyclerView? = null
        waitFor {
            // Takes the first fragment whose userVisibleHint is set as the page shown; a missing
            // view or adapter counts as zero items and keeps the wait going.
            list = activity.supportFragmentManager.fragments.firstOrNull { it.userVisibleHint }?.view?.findViewById(R.id.aeRy)
            (list?.adapter?.itemCount ?: 0) > 0
        }
        return activity to list!!
    }

    @Test
    fun specsComeFromTheServerAndAPickedPhotoIsSavedAtTheSpecSize() {
        val (activity, list) = openSpecs()
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        assertEquals(listOf("常用尺寸", "考试报名", "签证"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals(5, list.adapter!!.itemCount)
        val oneInch = list.findViewHolderForAdapterPosition(0)!!.itemView as TextView
        // The label holds the spec name, two spaces, then width×height in pixels, which is the
        // size the saved card must have.
        assertEquals("一寸  295×413px", oneInch.text)
        val saved = savesOnePicture {
            oneInch.performClick()
            pickInAlbum(activity, testPicture(activity))
            // Runs the posted main-thread work, so the save finishes before savesOnePicture
            // compares the folder.
            ShadowLooper.idleMainLooper()
        }
        val card = decode(saved)
        assertEquals(295 to 413, card.width to card.height)
        // (147,206) is the card's centre, 295/2 and 413/2 rounded down; red there means the
        // picture's red middle was centred.
        assertEquals(Color.rgb(200, 0, 0), card.getPixel(147, 206))
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun noPhotoPickedSavesNothingAndSaysNothing() {
        val (activity, list) = openSpecs()
        val before = savedPictures()
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val album = shadowOf(activity).nextStartedActivityForResult
        // Cancels the album with an empty Intent, as when the user leaves it without picking.
        shadowOf(activity).receiveResult(album.intent, Activity.RESULT_CANCELED, Intent())
        ShadowLooper.idleMainLooper()
        assertEquals(before, savedPictures())
        assertNull(ShadowToast.getLatestToast())
    }

    @Test
    fun aRejectedTypeListLeavesTheTabsEmpty() {
        // Set before the home screen is built so the ID-photo screen reads it, and cleared in
        // finally so later tests get the default even if an assertion fails.
        System.setProperty(ServerConfig.ICO_KEY_PROPERTY, "")
        try {
            val home = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
            home.findViewById<View>(R.id.ivHead).performClick()
            val activity = Robolectric.buildActivity(IdentificationPhotoActivity::class.java, shadowOf(home).nextStartedActivity)
                .setup().visible().get()
            // Uses settle rather than waitFor, because the expected state is an absence and gives
            // no condition to wait on.
            settle()
            assertEquals(0, activity.findViewById<TabLayout>(R.id.tabLayout).tabCount)
        } finally {
            System.clearProperty(ServerConfig.ICO_KEY_PROPERTY)
        }
    }
}
