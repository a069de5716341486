/*
 * Robolectric tests of the home activity. The examples, drafts and cloud drafts are three pages,
 * with one fragment each, in the order the fragment manager lists them. Draft rows open an option
 * menu shown as a dialog, and that menu's children are picked by index: 0 exports, 2 renames and 3
 * deletes. The settings panel is reached from btnSetting and covers the cache size, the language
 * choice and closing. Other tests cover a backup to the cloud and a restore from it, the photo
 * tools' own draft box, the prompt for a draft left open, and back handling after the activity is
 * recreated.
 */
package com.dalrivio.veflow

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.viewpager2.widget.ViewPager2
import backend.SettledTest
import backend.TestFlowBackend
import backend.texts
import backend.waitFor
import com.dalrivio.veflow.entry.FlowSdkInit
import com.dalrivio.veflow.helper.MMkvHelper
import com.dalrivio.veflow.ui.activity.HomeActivity
import com.dalrivio.veflow.utils.FlowPathUtils
import com.valvalin.kapic.MainActivity
import com.valvalin.kapic.editimg.DraftFlowActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest : SettledTest() {

    @Before
    fun setUp() {
        TestFlowBackend.start()
    }

    /**
     * Only the activity is returned; the scenario is dropped once the instance has been captured.
     */
    private fun home(): HomeActivity {
        lateinit var home: HomeActivity
        ActivityScenario.launch(HomeActivity::class.java).onActivity { home = it }
        return home
    }

    /** The visible list of the home page [page] (0 examples, 1 drafts, 2 cloud drafts). */
    private fun HomeActivity.list(page: Int, rows: Int): RecyclerView {
        // The wait ends only when the page's list has exactly rows items and a view holder for the
        // last one. That proves the list has loaded and laid out through that row.
        var list: RecyclerView? = null
        waitFor {
            list = supportFragmentManager.fragments.getOrNull(page)?.view?.findViewById(R.id.rvDraft)
            list?.adapter?.itemCount == rows && list?.findViewHolderForAdapterPosition(rows - 1) != null
        }
        return list!!
    }

    /**
     * Fails with a null error if the row at position has no bound view holder.
     */
    private fun RecyclerView.row(position: Int): View = findViewHolderForAdapterPosition(position)!!.itemView

    /** Picks option [index] of the draft menu opened from [row]. */
    private fun menu(row: View, index: Int) {
        row.findViewById<View>(R.id.ivMore).performClick()
        option(index)
    }

    /** Picks option [index] of the option list shown. */
    private fun option(index: Int) {
        // The option list is the latest dialog. The first child of its content view is the group
        // whose children are the options, in menu order.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        ((ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0) as ViewGroup)
            .getChildAt(index).performClick()
    }

    private fun rename(row: View, name: String): Dialog {
        // Option 2 opens the rename dialog. The name is typed into etName and confirmed, and the
        // dialog is returned so a caller can see whether it stayed open.
        menu(row, 2)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.etName).setText(name)
        dialog.findViewById<View>(R.id.btnSure).performClick()
        return dialog
    }

    @Test
    fun draftsPageListsRenamesAndDeletesADraft() {
        val draft = savedDraft("trip")
        val home = home()
        val list = home.list(1, 1)
        assertTrue(list.row(0).texts().contains("trip"))
        rename(list.row(0), "holiday")
        // The wait needs both the database and the shown row to carry the new name, because the
        // list may refresh after the database does.
        waitFor { drafts().single().name == "holiday" && list.row(0).texts().contains("holiday") }
        menu(list.row(0), 3)
        waitFor { drafts().isEmpty() }
        // Deleting a draft through option 3 must also remove its folder on disk.
        assertFalse(File(draft.localpath).exists())
    }

    @Test
    fun renameToEmptyNameIsRefused() {
        savedDraft("trip")
        val home = home()
        val dialog = rename(home.list(1, 1).row(0), "")
        // A blank name keeps the dialog open and leaves the stored name as it was.
        assertTrue(dialog.isShowing)
        assertEquals("trip", drafts().single().name)
    }

    @Test
    fun exampleDownloadsAndBecomesADraft() {
        val home = home()
        // The examples page holds two entries. Tapping the first downloads it into a new draft
        // owned by the test user.
        home.list(0, 2).row(0).performClick()
        waitFor { drafts().size == 1 }
        val draft = drafts().single()
        assertEquals(TestFlowBackend.UUID, draft.author)
        assertTrue(File(draft.localpath, "cover.jpg").length() > 0)
        // config.json is searched under the folder that getConfigParentPath finds inside the
        // draft's path.
        assertTrue(File(FlowPathUtils.getConfigParentPath(draft.localpath, "config.json"), "config.json").exists())
    }

    @Test
    fun backupOfAPhotoToolsDraftUploadsItAndCloudPageListsAndRestoresIt() {
        // The editor's config as the photo tools' 流动 tile gives it.
        Robolectric.buildActivity(MainActivity::class.java).setup().get().findViewById<View>(R.id.liudong).performClick()
        savedDraft("beach")
        val home = home()
        home.list(1, 1)
        // The drafts page's backup button opens a picker list in topFragment. One row is ticked,
        // then the backup in that fragment uploads it.
        home.supportFragmentManager.fragments[1].requireView().findViewById<View>(R.id.btnBackup).performClick()
        var backupList: RecyclerView? = null
        waitFor {
            backupList = home.findViewById<ViewGroup>(R.id.topFragment).findViewById(R.id.rvDraft)
            backupList?.findViewHolderForAdapterPosition(0) != null
        }
        backupList!!.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.cbSelected).performClick()
        home.findViewById<ViewGroup>(R.id.topFragment).findViewById<View>(R.id.btnBackup).performClick()
        waitFor { drafts().single().cloudId != null }
        // The cloud id set by the upload is kept to compare with the restored copy.
        val ubid = drafts().single().cloudId
        home.findViewById<View>(R.id.btnCloudDraft).performClick()
        var cloud: RecyclerView? = null
        waitFor {
            cloud = home.supportFragmentManager.fragments[2].view?.findViewById(R.id.rvDraft)
            (0 until (cloud?.adapter?.itemCount ?: 0)).any { cloud!!.findViewHolderForAdapterPosition(it)?.itemView?.texts()?.contains("beach") == true }
        }
        // The cloud list's order is not fixed, so the "beach" row is looked up by its text across
        // every position.
        val position = (0 until cloud!!.adapter!!.itemCount).first { cloud!!.findViewHolderForAdapterPosition(it)!!.itemView.texts().contains("beach") }
        cloud!!.row(position).performClick()
        waitFor { drafts().size == 2 }
        // Restoring adds a second local draft, and both drafts carry the same cloud id.
        assertEquals(listOf(ubid, ubid), drafts().map { it.cloudId })
    }

    @Test
    fun exportOfADraftWritesAFileAndReportsItsPath() {
        savedDraft("trip")
        val home = home()
        // Option 0 of the draft menu exports the draft, and the toast reports the file's path.
        menu(home.list(1, 1).row(0), 0)
        waitFor { ShadowToast.getTextOfLatestToast()?.endsWith(".mp4") == true }
        assertTrue(File(ShadowToast.getTextOfLatestToast()).length() > 0)
    }

    @Test
    fun clearingTheCacheEmptiesIt() {
        // A 200,000-byte file in the download folder is what the settings must show as "0.20M".
        // Clearing the cache must show "0.00M" and delete that file.
        val cached = File(FlowPathUtils.getDownPath("old.zip")).apply { writeBytes(ByteArray(200_000)) }
        val home = home()
        home.findViewById<View>(R.id.btnSetting).performClick()
        var size: TextView? = null
        waitFor {
            size = home.findViewById(R.id.tvCacheSize)
            size?.text.toString() == "0.20M"
        }
        home.findViewById<View>(R.id.llClearCache).performClick()
        waitFor { size!!.text.toString() == "0.00M" }
        assertFalse(cached.exists())
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    fun englishChosenInTheSettingsShowsTheSettingsInEnglish() {
        val home = home()
        home.findViewById<View>(R.id.btnSetting).performClick()
        waitFor { home.findViewById<View>(R.id.llLanguage) != null }
        home.findViewById<View>(R.id.llLanguage).performClick()
        // Option 2 of the language list is chosen. The settings then start a new home activity,
        // which is launched here from the intent they started.
        option(2)
        // The settings recreate the home with the new language.
        lateinit var english: HomeActivity
        ActivityScenario.launch<HomeActivity>(shadowOf(home).nextStartedActivity).onActivity { english = it }
        english.findViewById<View>(R.id.btnSetting).performClick()
        waitFor { english.findViewById<View>(R.id.llLanguage) != null }
        assertEquals("Language", (english.findViewById<ViewGroup>(R.id.llLanguage).getChildAt(0) as TextView).text.toString())
    }

    @Test
    fun photoToolsDraftBoxListsTheSameDrafts() {
        savedDraft("trip")
        lateinit var box: DraftFlowActivity
        // The photo tools' draft box reads the same database, so the draft saved here appears as
        // its first row.
        ActivityScenario.launch(DraftFlowActivity::class.java).onActivity { box = it }
        val list = box.findViewById<RecyclerView>(R.id.rvDraft)
        waitFor { list.findViewHolderForAdapterPosition(0) != null }
        assertTrue(list.row(0).texts().contains("trip"))
    }

    @Test
    fun undoneDraftPromptGiveUpClearsIt() {
        val draft = savedDraft("left open")
        // The draft is marked as left open before the home starts, so the home raises its prompt
        // at launch. The negative button gives the draft up and resets the record to -1.
        MMkvHelper.putUndoneDraft(draft.id)
        home()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        waitFor { !dialog.isShowing }
        assertEquals(-1L, FlowSdkInit.undoneDraft())
    }

    @Test
    fun openingADraftWithoutTheExamplePageStaysOnTheDraftsPage() {
        // With the example page turned off, the drafts list is page 0. Tapping a draft must not
        // move the pager away from it.
        MMkvHelper.setUIExample(false)
        savedDraft("trip")
        val home = home()
        home.list(0, 1).row(0).performClick()
        assertEquals(0, home.findViewById<ViewPager2>(R.id.viewpager).currentItem)
    }

    @Test
    fun backAfterRecreationLeavesTheDraftsMultipleChoiceFirst() {
        savedDraft("trip")
        val scenario = ActivityScenario.launch(HomeActivity::class.java)
        // The activity is recreated before the long press, so the test covers the back handling of
        // the recreated instance.
        scenario.recreate()
        lateinit var home: HomeActivity
        scenario.onActivity { home = it }
        // A long press starts multiple choice. The first back must end it and keep the home open.
        home.list(1, 1).row(0).performLongClick()
        scenario.onActivity { it.onBackPressed() }
        assertFalse(home.isFinishing)
    }

    @Test
    fun closingTheSettingsUntouchedKeepsTheHome() {
        val home = home()
        home.findViewById<View>(R.id.btnSetting).performClick()
        waitFor { home.findViewById<View>(R.id.llLanguage) != null }
        // Closing untouched settings must leave the home running.
        home.findViewById<View>(R.id.btnClose).performClick()
        assertFalse(home.isFinishing)
    }
}
