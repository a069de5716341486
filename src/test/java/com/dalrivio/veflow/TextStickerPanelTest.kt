package com.dalrivio.veflow

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import backend.TestFlowBackend
import com.dalrivio.veflow.bean.ProjectDraft
import com.dalrivio.veflow.listener.menu.OnMenuListener
import com.dalrivio.veflow.ui.activity.EditorActivity
import com.dalrivio.veflow.ui.fragment.BaseFlowFragment
import com.dalrivio.veflow.ui.fragment.SubtitleFragment
import com.dalrivio.veflow.viewmodel.FlowViewModel
import com.dalrivio.veflow.widget.DragView
import com.vecore.VirtualVideo
import com.vecore.VirtualVideoView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The editor's subtitle, text template and sticker panels. */
@RunWith(RobolectricTestRunner::class)
class TextStickerPanelTest {

    @Before
    fun setUp() {
        TestFlowBackend.start()
    }

    /**
     * Opens [fragment] in the editor's menu frame wired to the editor, as the main menu does; the
     * looper is left to the caller (an open text input keeps the layout busy until it is closed).
     */
    private fun panel(editor: EditorActivity, fragment: BaseFlowFragment): View {
        fragment.setListener(object : OnMenuListener {
            override fun onCancel() {}
            override fun onVideoStart() = editor.onVideoStart()
            override fun onVideoPause() = editor.onVideoPause()
            override fun getContainer(): FrameLayout = editor.findViewById(R.id.container)
            override fun getBottomContainer(): FrameLayout = editor.findViewById(R.id.bottomContainer)
            override fun getTopContainer(): FrameLayout = editor.findViewById(R.id.topContainer)
            override fun getEditorVideo(): VirtualVideo? = editor.getEditorVideo()
            override fun getEditorView(): VirtualVideoView = editor.getEditorView()
        })
        editor.supportFragmentManager.beginTransaction().replace(R.id.fragmentMenu, fragment).commitNow()
        editor.findViewById<View>(R.id.fragmentMenu).visibility = View.VISIBLE
        return fragment.requireView()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun draftOf(editor: EditorActivity): ProjectDraft =
        ViewModelProvider(editor).get(FlowViewModel::class.java).shortVideo

    /** The drag frame the open panel put over the preview. */
    private fun dragView(editor: EditorActivity): DragView =
        editor.findViewById<FrameLayout>(R.id.container).let { it.getChildAt(it.childCount - 1) as DragView }

    /** A finger moving [view] from (x, y) by (dx, dy). */
    private fun move(view: View, x: Float, y: Float, dx: Float, dy: Float) {
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, x + dx, y + dy, 0))
        idle()
    }

    @Test
    fun subtitleIsAddedTypedAndDraggedAndUndoTakesItBack() {
        val (_, editor) = openEditor(savedDraft("subtitle").id)
        val panel = panel(editor, SubtitleFragment.newInstance())
        val subtitle = draftOf(editor).subtitleList.single()
        assertEquals(listOf(subtitle.captionExtObject), editor.getEditorVideo()!!.captions)

        editor.findViewById<EditText>(R.id.editInput).setText("你好")
        editor.findViewById<View>(R.id.btnHide).performClick()
        idle()
        assertEquals("你好", subtitle.captionExtObject.text)
        val frame = dragView(editor).showRect
        move(dragView(editor), frame.centerX(), frame.centerY(), 108f, 0f)
        assertEquals(subtitle.captionExtObject.originShow.left + 0.1f, subtitle.captionExtObject.showRectF.left, 0.001f)

        panel.findViewById<View>(R.id.btnSure).performClick()
        editor.findViewById<View>(R.id.llUndo).performClick()
        idle()
        assertTrue(draftOf(editor).subtitleList.isEmpty())
        assertTrue(editor.getEditorVideo()!!.captions.isEmpty())
    }
}
