/*
 * Shows the two danmaku dialogs on a bare AppCompatActivity and drives them through their
 * bindings. The picker dialog's colour and type choices must land in DanmuPrefs, and the type row
 * must become selected. In the send dialog, typing must lower the remaining-character count and
 * turn sending on.
 */
package com.lanrorex.lvd.ui.player

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.player.DanmuPrefs
import backend.SettledTest
import backend.waitFor
import com.lanrorex.lvd.ui.player.dialog.SendDanMuDialog
import com.lanrorex.lvd.ui.player.dialog.SendFullDanMuDialog
import com.yslkjgs.azmzwtds.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Nothing in the app opens the danmaku dialogs yet; they are shown here on a plain activity. */
@RunWith(RobolectricTestRunner::class)
class DanmakuDialogsTest : SettledTest() {

    /**
     * JUnit builds a new instance for each test, so each test gets its own activity.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun thePickersStoreTheChosenColourAndType() {
        val dialog = SendFullDanMuDialog()
        dialog.show(activity.supportFragmentManager, null)
        waitFor { dialog.view != null }
        // Ticking checkDmSel shows the pickers. The looper is idled so their rows are laid out
        // before view holders are looked up.
        dialog.mBinding.checkDmSel.performClick()
        ShadowLooper.idleMainLooper()
        dialog.mBinding.recyclerDmColor.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.shape_dm).performClick()
        dialog.mBinding.recyclerDmType.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals("#FE0302", DanmuPrefs.dmColor)
        assertEquals("5", DanmuPrefs.dmType)
        ShadowLooper.idleMainLooper()
        assertTrue(dialog.mBinding.recyclerDmType.findViewHolderForAdapterPosition(1)!!.itemView.isSelected)
    }

    @Test
    fun typingCountsDownFromSeventyAndEnablesSend() {
        val dialog = SendDanMuDialog(vid = 12, series = 1)
        dialog.show(activity.supportFragmentManager, null)
        waitFor { dialog.view != null }
        dialog.mBinding.editDm.setText("好看")
        // The count starts at 70, so two typed characters leave 68.
        assertEquals(68, dialog.mBinding.number)
        assertTrue(dialog.mBinding.send)
    }
}
