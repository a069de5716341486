/*
 * Robolectric tests that drive the editor activity on drafts built by savedDraft and opened
 * through openEditor. Each test acts on the editor's views, then either checks the live draft and
 * preview or ends with closeAndSave and reads the result back from the draft's config.json or the
 * database. The fake backend must be started before any draft is saved or the editor is opened.
 * Panels are opened from the main menu, and they close either with back or with btnSure, which is
 * also what makes an edit eligible for undo.
 */
package com.dalrivio.veflow

import android.app.Activity
import backend.SettledTest
import backend.TestFlowBackend
import backend.waitFor
import com.dalrivio.veflow.entry.FlowSdkInit
import com.dalrivio.veflow.ui.activity.EditorActivity
import android.os.Environment
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.dalrivio.veflow.ui.fragment.*
import com.dalrivio.veflow.ui.fragment.music.MusicListFragment
import com.dalrivio.veflow.viewmodel.FlowViewModel
import com.vecore.matting.Mattinger
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EditorActivityTest : SettledTest() {

    @Before
    fun setUp() {
        // Runs before every test, ahead of savedDraft and openEditor, which both rely on the fake
        // backend being up.
        TestFlowBackend.start()
    }

    /** Opens the toning panel from the main menu; its slider. */
    private fun toning(editor: EditorActivity): View = openMenu(editor, R.id.menuToning).findViewById(R.id.seekBar)

    @Test
    fun openedDraftShowsItsMediaAndBackSavesIt() {
        // The draft's only scene holds one picture named after the draft, so the media path check
        // below can match on "edit.png".
        val draft = savedDraft("edit")
        val (scenario, editor) = openEditor(draft.id)
        val media = editor.getEditorVideo()!!.scenes.single().allMedia.single()
        assertTrue(media.mediaPath, media.mediaPath.endsWith("edit.png"))
        // While the editor is open, the draft is recorded as the undone one. After the save on
        // back, that record is reset to -1.
        assertEquals(draft.id, FlowSdkInit.undoneDraft())

        closeAndSave(scenario, editor)
        assertEquals(Activity.RESULT_OK, scenario.result.resultCode)
        // updateTime is read from the database again after the save, so it must be later than the
        // value taken when the draft was created.
        assertTrue(drafts().single { it.id == draft.id }.updateTime > draft.updateTime)
        assertEquals(-1L, FlowSdkInit.undoneDraft())
    }

    @Test
    fun eachMenuOpensItsPanelAndBackClosesIt() {
        val (scenario, editor) = openEditor(savedDraft("menus").id)
        // Each pair is a main-menu entry and the fragment class it must place in fragmentMenu. Any
        // entry that opens a different panel fails the class check.
        val panels = listOf(
            R.id.menuAnim to FlowFragment::class.java, R.id.menuEffect to EffectFragment::class.java,
            R.id.menuAnimIn to AnimFragment::class.java, R.id.menuSubtitle to SubtitleFragment::class.java,
            R.id.menuSubtitleTemplate to SubtitleTemplateFragment::class.java, R.id.menuSticker to StickerFragment::class.java,
            R.id.menuToning to ToningFragment::class.java, R.id.menuMosaic to MosaicFragment::class.java,
            R.id.menuAudio to MusicListFragment::class.java, R.id.menuPip to CollageFragment::class.java,
            R.id.menuFilter to FilterFragment::class.java, R.id.menuReplace to SegmentationFragment::class.java
        )
        val mainMenu = editor.findViewById<View>(R.id.mainMenu)
        // The matting count is taken once, before the loop, so the wait for the sky panel only
        // needs the count to rise past this value.
        val matted = Mattinger.getMattedCount()
        for ((menu, panel) in panels) {
            editor.findViewById<View>(menu).performClick()
            // Idling the main looper runs the pending fragment transaction, so findFragmentById
            // sees the new panel.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(panel, editor.supportFragmentManager.findFragmentById(R.id.fragmentMenu)!!.javaClass)
            assertEquals(View.INVISIBLE, mainMenu.visibility)
            // The sky panel downloads the model and mattes the picture behind its loading dialog,
            // which a user's back would close first; its callbacks need the panel.
            if (panel == SegmentationFragment::class.java) waitFor { Mattinger.getMattedCount() > matted }
            scenario.onActivity { it.onBackPressed() }
            // Back from a panel makes the main menu visible again, possibly after a delay, so the
            // next click starts from the bare editor.
            waitFor { mainMenu.visibility == View.VISIBLE }
        }
        closeAndSave(scenario, editor)
    }

    @Test
    fun toningChangeIsSavedInConfigAndComesBackOnReopening() {
        val draft = savedDraft("toning")
        val (scenario, editor) = openEditor(draft.id)
        // A drag to 0.9 of the slider's width must give a brightness above 0.5, as the text of
        // tvProgress shows.
        drag(toning(editor), 0.9f)
        val shown = editor.findViewById<TextView>(R.id.tvProgress).text.toString()
        assertTrue(shown, shown.toFloat() > 0.5f)
        closeAndSave(scenario, editor)
        // The "toning" entry in config.json is itself a JSON string, so it is parsed twice. The
        // saved brightness must match the shown text to within 0.01.
        val toning = JSONObject(JSONObject(File(draft.localpath, "config.json").readText()).getString("toning"))
        assertEquals(shown.toDouble(), toning.getDouble("brightnessValue"), 0.01)

        val (_, reopened) = openEditor(draft.id)
        // Opening the toning panel on the reopened draft must show the saved value again.
        toning(reopened)
        assertEquals(shown, reopened.findViewById<TextView>(R.id.tvProgress).text.toString())
    }

    @Test
    fun undoTakesTheLastToningChangeBack() {
        val saved = savedDraft("undo")
        val (_, editor) = openEditor(saved.id)
        drag(toning(editor), 0.9f)
        val draft = ViewModelProvider(editor).get(FlowViewModel::class.java).shortVideo
        assertTrue(draft.toningInfo!!.brightnessValue > 0.5f)
        // btnSure closes the panel and records the change as one undo step. Undo then restores
        // brightness to 0 and hides the undo button, since no step is left.
        editor.findViewById<View>(R.id.btnSure).performClick()
        editor.findViewById<View>(R.id.llUndo).performClick()
        assertEquals(0f, draft.toningInfo!!.brightnessValue)
        assertEquals(View.INVISIBLE, editor.findViewById<View>(R.id.llUndo).visibility)
    }

    @Test
    fun undoAfterAPanelClosedUnchangedDoesNothing() {
        val saved = savedDraft("unchanged")
        val (scenario, editor) = openEditor(saved.id)
        openMenu(editor, R.id.menuAnim)
        scenario.onActivity { it.onBackPressed() }
        // The preview object is kept so that reference equality can show that undo rebuilt
        // nothing.
        val video = editor.getEditorVideo()
        editor.findViewById<View>(R.id.llUndo).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(video === editor.getEditorVideo())
    }

    @Test
    fun exportFromTheEditorWritesAFileAndReportsItsPath() {
        val (_, editor) = openEditor(savedDraft("export").id)
        editor.findViewById<View>(R.id.btnExport).performClick()
        // The toast text is the exported file's path. Waiting for ".mp4" skips any earlier toast.
        waitFor { ShadowToast.getTextOfLatestToast()?.endsWith(".mp4") == true }
        assertTrue(File(ShadowToast.getTextOfLatestToast()).length() > 0)
    }

    @Test
    fun cancellingAnExportLeavesNoFile() {
        val (_, editor) = openEditor(savedDraft("cancel").id)
        editor.findViewById<View>(R.id.btnExport).performClick()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The progress dialog: its message, then its cancel button.
        val progress = ShadowDialog.getLatestDialog().findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as android.view.ViewGroup
        progress.getChildAt(1).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == editor.getString(R.string.flow_cancel_export) }
        // After a cancelled export, the movies folder must have no files at all.
        assertEquals(emptyList<String>(), editor.getExternalFilesDir(Environment.DIRECTORY_MOVIES)!!.list()!!.toList())
    }
}
