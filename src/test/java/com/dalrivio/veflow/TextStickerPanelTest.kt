/*
 * Drives the video editor's subtitle, text-template and sticker panels under Robolectric, checking
 * each change against both the draft from draftOf and the editor video's caption or sticker lists.
 * Each test opens EditorActivity on a freshly saved draft through editor, which keeps the scenario
 * so tearDown can close it. Panels are opened with openMenu. The added helper also taps "add" and
 * then a category item through pick, which waits with until because a shown text input keeps the
 * main looper busy. Drags are simulated by move on the DragView that dragView takes from the
 * preview container, and undo is checked by tapping llUndo.
 */
package com.dalrivio.veflow

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.RadioButton
import android.graphics.Color
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.viewpager2.widget.ViewPager2
import backend.SettledTest
import backend.TestFlowBackend
import backend.waitFor
import com.dalrivio.veflow.bean.ProjectDraft
import com.dalrivio.veflow.bean.type.AnimType
import com.dalrivio.veflow.ui.activity.EditorActivity
import com.vecore.models.FlipType
import com.dalrivio.veflow.widget.DragView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The editor's subtitle, text template and sticker panels. */
@RunWith(RobolectricTestRunner::class)
class TextStickerPanelTest : SettledTest() {

    /**
     * Set by editor and closed after each test; it stays null when a test fails before an editor
     * opens, and the ?. call then skips the close.
     */
    private var scenario: ActivityScenario<EditorActivity>? = null

    @Before
    fun setUp() {
        // Started before every test, so each editor opened below works against TestFlowBackend.
        TestFlowBackend.start()
    }

    /** The drag helper is shared: the editor is closed, so its panel lets go of what it selected. */
    @After
    fun tearDown() {
        scenario?.close()
    }

    /** The editor on a new draft named [name]. */
    private fun editor(name: String): EditorActivity {
        val (opened, editor) = openEditor(savedDraft(name).id)
        scenario = opened
        return editor
    }

    /**
     * Runs the tasks queued on the main looper before returning; tests call it after clicks whose
     * effects are posted rather than applied at once.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper task by task until [done] (an open text input relayouts endlessly). */
    private fun until(done: () -> Boolean) {
        // Gives up after 10 seconds of wall-clock time and fails with "timed out" rather than
        // hanging the test.
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // Running one task at a time lets done() be checked between tasks; when the looper is
            // empty it sleeps 10 ms so work on other threads can post new tasks.
            if (!shadowOf(Looper.getMainLooper()).isIdle) shadowOf(Looper.getMainLooper()).runOneTask() else Thread.sleep(10)
        }
    }

    /** The editor on a new draft [name], with [menu]'s panel open and its item [item] tapped after "add". */
    private fun added(name: String, menu: Int, item: String): Pair<EditorActivity, View> {
        val editor = editor(name)
        val panel = openMenu(editor, menu)
        // Lets the freshly opened panel finish its posted setup before btnAdd is tapped.
        idle()
        panel.findViewById<View>(R.id.btnAdd).performClick()
        pick(panel, item)
        return editor to panel
    }

    /** Taps the category item [name] of the panel's resource pages once it is shown and settled. */
    private fun pick(panel: View, name: String) {
        // The item is found by its text through named; isShown also requires every ancestor to be
        // visible, so this waits until the resource page holding it is really on screen.
        until { panel.named(name)?.isShown == true }
        // After settling, the click goes to the label's parent, the tappable cell, not to the
        // label itself.
        idle()
        (panel.named(name)!!.parent as View).performClick()
    }

    /** The drag frame the open panel put over the preview. */
    private fun dragView(editor: EditorActivity): DragView =
        editor.findViewById<FrameLayout>(R.id.container).let { it.getChildAt(it.childCount - 1) as DragView }

    /** A finger moving [view] from (x, y) by (dx, dy). */
    private fun move(view: View, x: Float, y: Float, dx: Float, dy: Float) {
        // All three events share the down time as their start, with the move 50 ms and the lift
        // 100 ms later, so the view sees one gesture ending where the move ended; the final idle
        // lets posted updates reach the caption.
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, x + dx, y + dy, 0))
        idle()
    }

    @Test
    fun subtitleIsAddedTypedAndDraggedAndUndoTakesItBack() {
        val editor = editor("subtitle")
        val panel = openMenu(editor, R.id.menuSubtitle)
        // Opening the subtitle menu by itself gives the draft one subtitle, whose caption object
        // must be the very one the editor video holds.
        val subtitle = draftOf(editor).subtitleList.single()
        assertEquals(listOf(subtitle.captionExtObject), editor.getEditorVideo()!!.captions)

        // Typed text reaches the caption only after the input is hidden with btnHide and the
        // looper has run.
        editor.findViewById<EditText>(R.id.editInput).setText("你好")
        editor.findViewById<View>(R.id.btnHide).performClick()
        idle()
        assertEquals("你好", subtitle.captionExtObject.text)
        // The drag starts at the centre of the frame's current showRect so the touch lands on the
        // caption.
        val frame = dragView(editor).showRect
        move(dragView(editor), frame.centerX(), frame.centerY(), 108f, 0f)
        // The caption's rectangles are relative: a 108-pixel drag must move the left edge by 0.1,
        // which holds when the preview is 1080 pixels wide; the 0.001 tolerance absorbs float
        // rounding.
        assertEquals(subtitle.captionExtObject.originShow.left + 0.1f, subtitle.captionExtObject.showRectF.left, 0.001f)

        // btnSure commits the panel's work as one history step, so the single undo afterwards
        // removes the subtitle from both the draft and the video.
        panel.findViewById<View>(R.id.btnSure).performClick()
        editor.findViewById<View>(R.id.llUndo).performClick()
        idle()
        assertTrue(draftOf(editor).subtitleList.isEmpty())
        assertTrue(editor.getEditorVideo()!!.captions.isEmpty())
    }

    @Test
    fun styleTabChangesTheSelectedSubtitle() {
        val editor = editor("style")
        val panel = openMenu(editor, R.id.menuSubtitle)
        // Closing text entry first lets the style tab work on the subtitle that openMenu created.
        editor.findViewById<View>(R.id.btnHide).performClick()
        idle()
        val item = draftOf(editor).subtitleList.single().captionExtObject.captionItem!!
        panel.findViewById<View>(R.id.btnStyle).performClick()
        idle()
        val colors = panel.findViewById<View>(R.id.colorDrag)
        val time = SystemClock.uptimeMillis()
        // Only an ACTION_UP is sent; an x of 3.5 strip heights falls mid-way into the fourth color
        // cell when each cell is as wide as the strip is high, and that cell is expected to be
        // red.
        colors.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, colors.height * 3.5f, colors.height / 2f, 0))
        assertEquals(Color.RED, item.textColor)
        // Switches to the menuBoldItalic tab before tapping btnBold.
        panel.findViewById<RadioButton>(R.id.menuBoldItalic).performClick()
        panel.findViewById<View>(R.id.btnBold).performClick()
        assertTrue(item.isBold)
    }

    @Test
    fun stickerIsAddedMirroredAndUndoTakesItBack() {
        val (editor, panel) = added("sticker", R.id.menuSticker, "爱心")
        // The sticker arrives asynchronously after the pick, so the draft is polled until it holds
        // it.
        waitFor { draftOf(editor).stickerList.isNotEmpty() }
        val sticker = draftOf(editor).stickerList.single()
        assertEquals(listOf(sticker.mediaObject), editor.getEditorVideo()!!.stickers)

        // The first btnSure commits the add, and mirroring is committed as a separate step, so two
        // undos follow: the first restores FLIP_TYPE_NONE, the second removes the sticker from
        // draft and video.
        panel.findViewById<View>(R.id.btnSure).performClick()
        idle()
        panel.findViewById<View>(R.id.btnMirroring).performClick()
        assertEquals(FlipType.FLIP_TYPE_HORIZONTAL, sticker.mediaObject!!.flipType)
        panel.findViewById<View>(R.id.btnSure).performClick()
        editor.findViewById<View>(R.id.llUndo).performClick()
        idle()
        assertEquals(FlipType.FLIP_TYPE_NONE, draftOf(editor).stickerList.single().flipType)
        editor.findViewById<View>(R.id.llUndo).performClick()
        idle()
        assertTrue(draftOf(editor).stickerList.isEmpty())
        assertTrue(editor.getEditorVideo()!!.stickers.isEmpty())
    }

    @Test
    fun textTemplateIsAddedWithItsTexts() {
        val (editor, _) = added("template", R.id.menuSubtitleTemplate, "新年")
        // The template's texts fill in asynchronously, so the main looper is stepped until the
        // single template has both of its captions.
        until { draftOf(editor).subtitleTemplateList.singleOrNull()?.captionExtObject?.captionAll?.size == 2 }
        editor.findViewById<View>(R.id.btnHide).performClick()
        idle()
        val template = draftOf(editor).subtitleTemplateList.single()
        // The two captions keep the template's order, and the template's caption object must be
        // the one the editor video shows.
        assertEquals(listOf("新年", "快乐"), template.captionExtObject.captionAll.map { it.textContent })
        assertEquals(listOf(template.captionExtObject), editor.getEditorVideo()!!.captions)
    }

    @Test
    fun historyRowGoesBackToJustAfterItsChange() {
        val editor = editor("history")
        val panel = openMenu(editor, R.id.menuSubtitle)
        // openMenu adds a subtitle; btnDelete then removes it and btnSure commits, so history
        // holds the add and the delete.
        editor.findViewById<View>(R.id.btnHide).performClick()
        idle()
        panel.findViewById<View>(R.id.btnDelete).performClick()
        panel.findViewById<View>(R.id.btnSure).performClick()
        assertTrue(draftOf(editor).subtitleList.isEmpty())

        // A long press on undo opens the history list in a popup window, taken as Robolectric's
        // latest popup.
        editor.findViewById<View>(R.id.llUndo).performLongClick()
        idle()
        val popup = shadowOf(editor.application).latestPopupWindow
        val rows = popup.contentView.findViewById<RecyclerView>(R.id.rvUndo)
        assertEquals(2, rows.adapter!!.itemCount)
        // Row 0 is the add, so going back to just after it restores one subtitle, and choosing a
        // row also dismisses the popup.
        rows.getChildAt(0).performClick()
        idle()
        assertEquals(1, draftOf(editor).subtitleList.size)
        assertTrue(!popup.isShowing)
    }

    @Test
    fun noneOnTheStickersOutPageLeavesItsInAnimation() {
        val (editor, panel) = added("sticker anim", R.id.menuSticker, "爱心")
        waitFor { draftOf(editor).stickerList.isNotEmpty() }
        panel.findViewById<View>(R.id.btnSure).performClick()
        // btnAnim opens the animation pages, and 渐显 is picked on the page shown first, which sets
        // the in animation.
        panel.findViewById<View>(R.id.btnAnim).performClick()
        idle()
        pick(panel, "渐显")
        val sticker = draftOf(editor).stickerList.single()
        waitFor { sticker.getAnim(AnimType.TYPE_IN) != null }
        // ViewPager2's first child is its internal RecyclerView, where adapter position 1 is the
        // out page; switching without smooth scrolling lets that page appear after one idle.
        panel.findViewById<ViewPager2>(R.id.viewpager).setCurrentItem(1, false)
        idle()
        val out = panel.findViewById<ViewPager2>(R.id.viewpager).getChildAt(0) as RecyclerView
        // Waits for the out page's flow_none item, then taps its parent cell; the sticker's in
        // animation must survive that.
        until { out.findViewHolderForAdapterPosition(1)?.itemView?.named(editor.getString(R.string.flow_none)) != null }
        (out.findViewHolderForAdapterPosition(1)!!.itemView.named(editor.getString(R.string.flow_none))!!.parent as View).performClick()
        assertNotNull(sticker.getAnim(AnimType.TYPE_IN))
    }

    @Test
    fun rotatedTextTemplateKeepsItsAngleThroughATemplate() {
        val (editor, _) = added("rotated", R.id.menuSubtitleTemplate, "新年")
        until { draftOf(editor).subtitleTemplateList.singleOrNull()?.captionExtObject?.captionAll?.size == 2 }
        // The rotation is set on the draft directly; saveTemplate writes the draft to a folder in
        // filesDir and must return null, and recoverDraftJson reads it back.
        draftOf(editor).subtitleTemplateList.single().captionExtObject.rotateCaption = 30f
        val dir = File(editor.filesDir, "tpl-rotated").path
        val back = runBlocking { assertNull(draftOf(editor).saveTemplate(dir)); ProjectDraft.recoverDraftJson(dir) }
        // The angle read back must be 30 within 0.01, so rotateCaption survives the round trip.
        assertEquals(30f, back.subtitleTemplateList.single().captionExtObject.rotateCaption, 0.01f)
    }
}
