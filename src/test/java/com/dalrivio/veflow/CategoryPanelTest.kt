/*
 * Exercises the editor's filter, effect, entrance animation and flow panels against the editor
 * SDK's test server, each test starting from a newly saved draft opened in EditorActivity. picked
 * chains the shared steps: save a draft, open the editor on it, open a menu's panel, pick an item
 * by its label, then poll until the draft shows the pick. Tests then check the draft held in
 * memory, the config.json written on closing, and what a reopened editor shows.
 */
package com.dalrivio.veflow

import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.test.core.app.ActivityScenario
import backend.SettledTest
import backend.TestFlowBackend
import backend.waitFor
import com.dalrivio.veflow.bean.ProjectDraft
import com.dalrivio.veflow.ui.activity.EditorActivity
import com.dalrivio.veflow.bean.type.AnimType
import com.dalrivio.veflow.db.entity.Draft
import com.dalrivio.veflow.widget.dialog.EffectDialog
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The editor's panels whose items come from the resource server's category pages. */
@RunWith(RobolectricTestRunner::class)
class CategoryPanelTest : SettledTest() {

    @Before
    fun setUp() {
        // Every call sets FlowSdkInit.flowConfig again and sets up the SDK's provider, although
        // the server itself starts only once.
        TestFlowBackend.start()
    }

    /**
     * A data class, so that tests can destructure the four parts and ignore the ones they don't
     * need.
     */
    private data class Picked(val draft: Draft, val scenario: ActivityScenario<EditorActivity>, val editor: EditorActivity, val panel: View)

    /** A new draft [name] in the editor with the panel of [menuId] open on it, its [item] picked until [applied]. */
    private fun picked(name: String, menuId: Int, item: String, applied: (ProjectDraft) -> Boolean): Picked {
        val draft = savedDraft(name)
        val (scenario, editor) = openEditor(draft.id)
        val panel = openMenu(editor, menuId)
        pick(panel, item)
        /**
         * Polls the editor's draft until the caller's check passes, and fails after 30 s if it
         * never does.
         */
        waitFor { applied(draftOf(editor)) }
        return Picked(draft, scenario, editor, panel)
    }

    @Test
    fun filterAndStrengthAreSavedInConfigAndComeBackOnReopening() {
        val (draft, scenario, editor, panel) = picked("filter", R.id.menuFilter, "柔和") { it.filterInfo != null }
        drag(panel.findViewById(R.id.seekBar), 0.4f)
        closeAndSave(scenario, editor)
        // The "filter" field of config.json holds JSON as a string, so it is parsed twice.
        val filter = JSONObject(JSONObject(File(draft.localpath, "config.json").readText()).getString("filter"))
        assertEquals("1011", filter.getJSONObject("networkData").getString("id"))
        val strength = filter.getDouble("defaultValue")
        // The drag is to 0.4 of the bar; the range allows for how the touch position turns into
        // progress.
        assertTrue("$strength", strength in 0.3..0.5)

        val (_, reopened) = openEditor(draft.id)
        val again = openMenu(reopened, R.id.menuFilter)
        val seekBar = again.findViewById<android.widget.SeekBar>(R.id.seekBar)
        assertEquals(View.VISIBLE, seekBar.visibility)
        // The reopened bar has to show strength times max, truncated, e.g. 0.4 with max 100 gives
        // 40.
        assertEquals((strength * seekBar.max).toInt(), seekBar.progress)
        // The picked item is marked as selected on the first child of its label's parent.
        waitFor { again.named("柔和")?.parent?.let { (it as ViewGroup).getChildAt(0).isSelected } == true }
    }

    @Test
    fun undoTakesTheFilterBack() {
        val (_, _, editor, panel) = picked("filterUndo", R.id.menuFilter, "柔和") { it.filterInfo != null }
        // The panel is confirmed first, so that undo acts on the applied filter.
        panel.findViewById<View>(R.id.btnSure).performClick()
        editor.findViewById<View>(R.id.llUndo).performClick()
        assertNull(draftOf(editor).filterInfo)
    }

    @Test
    fun noneEntryTakesTheFilterOff() {
        val (_, _, editor, panel) = picked("filterNone", R.id.menuFilter, "柔和") { it.filterInfo != null }
        // Picking the none entry's label must clear the filter at once.
        pick(panel, editor.getString(R.string.flow_none))
        assertNull(draftOf(editor).filterInfo)
    }

    @Test
    fun effectPickedAgainOpensItsDialogAndNoneTakesItOff() {
        val (_, _, editor, panel) = picked("effect", R.id.menuEffect, "闪光") { it.effectInfo != null }
        assertEquals("2011", draftOf(editor).effectInfo!!.networkData.id)

        // Picking the applied effect again opens its EffectDialog instead of applying it again;
        // the switch sets applyAll.
        pick(panel, "闪光")
        val dialog = ShadowDialog.getLatestDialog() as EffectDialog
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.swApply).performClick()
        assertTrue(draftOf(editor).effectInfo!!.applyAll)
        dialog.dismiss()

        // ivNone must clear the effect.
        panel.findViewById<View>(R.id.ivNone).performClick()
        assertNull(draftOf(editor).effectInfo)
    }

    @Test
    fun entranceAnimationIsSetOnTheMediaWithTheSlidersDuration() {
        val (_, _, editor, panel) = picked("anim", R.id.menuAnimIn, "渐显") { it.mediaInfo.getAnim(AnimType.TYPE_IN) != null }
        // The entrance panel hides the category row list and shows the duration bar.
        assertEquals(View.GONE, panel.findViewById<View>(R.id.rvSort).visibility)
        val media = draftOf(editor).mediaInfo
        val bar = panel.findViewById<View>(R.id.barAnimDuration)
        assertEquals(View.VISIBLE, bar.visibility)
        drag(bar, 0.25f)
        val duration = media.getAnim(AnimType.TYPE_IN)!!.animDuration
        // A drag to a quarter of the bar must give a duration between 1 and 2.
        assertTrue("$duration", duration in 1f..2f)
        pick(panel, "渐显")
        // Picking the same animation again must keep the duration set by the slider.
        assertEquals(duration, media.getAnim(AnimType.TYPE_IN)!!.animDuration, 0.001f)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun flowStrokeMarksTheMaskAndTheLoopTypeIsKept() {
        val saved = savedDraft("flow")
        val (scenario, editor) = openEditor(saved.id)
        val panel = flow(editor)
        // Dragging across the first child of the container draws a stroke; the mask is then white
        // along it and black away from it.
        drag(editor.findViewById<ViewGroup>(R.id.container).getChildAt(0), 0.8f)
        val draft = draftOf(editor)
        assertEquals(1, draft.trackInfo.size)
        val mask = BitmapFactory.decodeFile(draft.filterLiquifyInfo.liquify!!.getMaskImagePath())
        assertEquals(Color.WHITE, mask.getPixel(mask.width * 65 / 100, mask.height / 2))
        assertEquals(Color.BLACK, mask.getPixel(mask.width / 10, mask.height / 10))

        panel.findViewById<View>(R.id.btnCycle).performClick()
        // After btnCycle opens the loop choices, bounce sets cycle to 2.
        panel.findViewById<View>(R.id.btnBounce).performClick()
        assertEquals(2, draft.filterLiquifyInfo.cycle)

        closeAndSave(scenario, editor)
        val (_, reopened) = openEditor(saved.id)
        val again = flow(reopened)
        assertEquals(1, draftOf(reopened).trackInfo.size)
        again.findViewById<View>(R.id.btnCycle).performClick()
        // The reopened draft keeps its single track, and bounce shows as checked.
        assertTrue(again.findViewById<CompoundButton>(R.id.btnBounce).isChecked)
    }

    private fun flow(editor: EditorActivity) = openMenu(editor, R.id.menuAnim)
}
