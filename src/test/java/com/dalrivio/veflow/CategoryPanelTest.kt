package com.dalrivio.veflow

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import backend.TestFlowBackend
import backend.waitFor
import com.dalrivio.common.base.BaseFragment
import com.dalrivio.veflow.bean.ProjectDraft
import com.dalrivio.veflow.ui.activity.EditorActivity
import com.dalrivio.veflow.bean.type.AnimType
import com.dalrivio.veflow.ui.fragment.AnimFragment
import com.dalrivio.veflow.ui.fragment.EffectFragment
import com.dalrivio.veflow.ui.fragment.FilterFragment
import com.dalrivio.veflow.viewmodel.FlowViewModel
import com.dalrivio.veflow.widget.dialog.EffectDialog
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The editor's panels whose items come from the resource server's category pages. */
@RunWith(RobolectricTestRunner::class)
class CategoryPanelTest {

    @Before
    fun setUp() {
        TestFlowBackend.start()
    }

    /** Opens [fragment] in the editor's menu frame, as the main menu does. */
    private fun panel(editor: EditorActivity, fragment: BaseFragment): View {
        editor.supportFragmentManager.beginTransaction().replace(R.id.fragmentMenu, fragment).commitNow()
        editor.findViewById<View>(R.id.fragmentMenu).visibility = View.VISIBLE
        shadowOf(Looper.getMainLooper()).idle()
        return fragment.requireView()
    }

    private fun View.named(name: String): TextView? = when (this) {
        is TextView -> takeIf { text.toString() == name }
        is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).named(name) }
        else -> null
    }

    /** Taps the category item [name] once its page has loaded. */
    private fun pick(panel: View, name: String) {
        waitFor { panel.named(name)?.isShown == true }
        (panel.named(name)!!.parent as View).performClick()
    }

    private fun draftOf(editor: EditorActivity): ProjectDraft =
        ViewModelProvider(editor).get(FlowViewModel::class.java).shortVideo

    @Test
    fun filterAndStrengthAreSavedInConfigAndComeBackOnReopening() {
        val draft = savedDraft("filter")
        val (scenario, editor) = openEditor(draft.id)
        val panel = panel(editor, FilterFragment.newInstance())
        pick(panel, "柔和")
        waitFor { draftOf(editor).filterInfo != null }
        drag(panel.findViewById(R.id.seekBar), 0.4f)
        closeAndSave(scenario, editor)
        val filter = JSONObject(JSONObject(File(draft.localpath, "config.json").readText()).getString("filter"))
        assertEquals("1011", filter.getJSONObject("networkData").getString("id"))
        val strength = filter.getDouble("defaultValue")
        assertTrue("$strength", strength in 0.3..0.5)

        val (_, reopened) = openEditor(draft.id)
        val again = panel(reopened, FilterFragment.newInstance())
        val seekBar = again.findViewById<android.widget.SeekBar>(R.id.seekBar)
        assertEquals(View.VISIBLE, seekBar.visibility)
        assertEquals((strength * seekBar.max).toInt(), seekBar.progress)
        waitFor { again.named("柔和")?.parent?.let { (it as ViewGroup).getChildAt(0).isSelected } == true }
    }

    @Test
    fun undoTakesTheFilterBack() {
        val (_, editor) = openEditor(savedDraft("filterUndo").id)
        val panel = panel(editor, FilterFragment.newInstance())
        pick(panel, "柔和")
        waitFor { draftOf(editor).filterInfo != null }
        panel.findViewById<View>(R.id.btnSure).performClick()
        editor.findViewById<View>(R.id.llUndo).performClick()
        assertNull(draftOf(editor).filterInfo)
    }

    @Test
    fun effectPickedAgainOpensItsDialogAndNoneTakesItOff() {
        val (_, editor) = openEditor(savedDraft("effect").id)
        val panel = panel(editor, EffectFragment.newInstance())
        pick(panel, "闪光")
        waitFor { draftOf(editor).effectInfo != null }
        assertEquals("2011", draftOf(editor).effectInfo!!.networkData.id)

        pick(panel, "闪光")
        val dialog = ShadowDialog.getLatestDialog() as EffectDialog
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.swApply).performClick()
        assertTrue(draftOf(editor).effectInfo!!.applyAll)
        dialog.dismiss()

        panel.findViewById<View>(R.id.ivNone).performClick()
        assertNull(draftOf(editor).effectInfo)
    }

    @Test
    fun entranceAnimationIsSetOnTheMediaWithTheSlidersDuration() {
        val (_, editor) = openEditor(savedDraft("anim").id)
        val panel = panel(editor, AnimFragment.newInstance())
        pick(panel, "渐显")
        val media = draftOf(editor).mediaInfo
        waitFor { media.getAnim(AnimType.TYPE_IN) != null }
        val bar = panel.findViewById<View>(R.id.barAnimDuration)
        assertEquals(View.VISIBLE, bar.visibility)
        drag(bar, 0.25f)
        val duration = media.getAnim(AnimType.TYPE_IN)!!.animDuration
        assertTrue("$duration", duration in 1f..2f)
    }
}
