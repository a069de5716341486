/*
 * Robolectric tests of the editor's audio. They cover a cloud track picked in the music panel, a
 * track brought back from the host's music picker through an activity result, and the voice
 * changer applied to a track already in the draft. Each test opens a saved draft with open and
 * finds list rows by their text with row, which waits until such a row is shown. Changes are
 * checked on the editor's live draft, through draftOf and its undo list, and, where saved, in
 * config.json after a reopen.
 */
package com.dalrivio.veflow

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import backend.SettledTest
import backend.TestFlowBackend
import backend.TestMusicBackend
import backend.texts
import backend.waitFor
import com.dalrivio.music.entry.MusicSdkInit
import com.dalrivio.music.ui.activity.MusicActivity
import com.dalrivio.music.utils.MusicPathUtils
import com.dalrivio.veflow.bean.NetworkData
import com.dalrivio.veflow.bean.Sort
import com.dalrivio.veflow.bean.data.MusicInfo
import com.dalrivio.veflow.entry.FlowIDContracts
import com.dalrivio.veflow.ui.activity.EditorActivity
import com.dalrivio.veflow.ui.fragment.MusicFragment
import com.dalrivio.veflow.ui.fragment.music.MusicListFragment
import com.dalrivio.veflow.viewmodel.FlowViewModel
import com.valvalin.kapic.MainActivity
import com.vecore.models.MusicFilterType
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class EditorMusicTest : SettledTest() {

    /**
     * The application context builds the editor's launch intent and holds the test's own files.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        TestFlowBackend.start()
    }

    /**
     * Launched for a result, like the editor's contract launch. It returns only once the preview
     * video has been built, since every test reads it right away.
     */
    private fun open(id: Long): Pair<ActivityScenario<EditorActivity>, EditorActivity> {
        val scenario = ActivityScenario.launchActivityForResult<EditorActivity>(FlowIDContracts().createIntent(app, id))
        lateinit var editor: EditorActivity
        scenario.onActivity { editor = it }
        waitFor { editor.getEditorVideo() != null }
        return scenario to editor
    }

    /** Opens [panel] (by default the music panel) in the editor's menu frame, as the music menu does. */
    private fun music(editor: EditorActivity, panel: Fragment = MusicListFragment.newInstance()): View {
        editor.supportFragmentManager.beginTransaction().replace(R.id.fragmentMenu, panel).commitNow()
        editor.findViewById<View>(R.id.fragmentMenu).visibility = View.VISIBLE
        shadowOf(Looper.getMainLooper()).idle()
        return editor.findViewById(R.id.fragmentMenu)
    }

    /** The shown row of a list [list] in [root] whose texts hold [text], once there is one. */
    private fun row(root: View, list: Int, text: String): View {
        fun rows(view: View): List<View> = when {
            view is RecyclerView && view.id == list -> (0 until view.childCount).map { view.getChildAt(it) }
            view is ViewGroup -> (0 until view.childCount).flatMap { rows(view.getChildAt(it)) }
            else -> emptyList()
        }
        var row: View? = null
        waitFor {
            row = rows(root).firstOrNull { it.texts().contains(text) }
            row != null
        }
        return row!!
    }

    @Test
    fun aCloudTrackIsTheDraftsMusicInConfigAndOnReopening() {
        val saved = savedDraft("cloud music")
        val (scenario, editor) = open(saved.id)
        // Tapping the row of the category list that reads 晨光 adds its track to the draft, and the
        // download completes in the background.
        row(openMenu(editor, R.id.menuAudio), R.id.rvCategory, "晨光").performClick()
        waitFor { draftOf(editor).musicList.isNotEmpty() }
        val path = draftOf(editor).musicList.single().localPath!!
        // The track must be fully written to its local path: the test expects exactly 4044 bytes.
        assertEquals(4044L, File(path).length())
        // The newest undo entry is named by the "increase" string and the audio menu string,
        // joined by a space.
        assertEquals(editor.getString(R.string.flow_undo_increase) + " " + editor.getString(R.string.flow_menu_audio),
            ViewModelProvider(editor).get(FlowViewModel::class.java).mUndoList.last().name)

        // btnSure closes the music panel first, so closeAndSave's back saves the draft directly.
        editor.findViewById<View>(R.id.btnSure).performClick()
        closeAndSave(scenario, editor)
        // The "music" entry of config.json is a JSON array stored as a string. Its first track
        // must keep the same local path.
        val music = JSONArray(JSONObject(File(saved.localpath, "config.json").readText()).getString("music"))
        assertEquals(path, music.getJSONObject(0).getString("localPath"))
        val (_, reopened) = open(saved.id)
        assertEquals(path, draftOf(reopened).musicList.single().localPath)
    }

    @Test
    fun theHostsMusicPickerGivesTheDraftItsTrackAndUndoTakesItBack() {
        // The music picker needs its own backend, its SDK set up, and read permission on storage
        // before it can list tracks.
        TestMusicBackend.start()
        MusicSdkInit.init(app)
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE")
        // The photo tools answer the editor's music request with the music picker.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val (_, editor) = open(savedDraft("picked music").id)
        openMenu(editor, R.id.menuAudio).findViewById<View>(R.id.btnLocal).performClick()
        // The picker request the editor started is taken from the shadow and launched for real, so
        // its result can be fed back.
        val request = shadowOf(editor).nextStartedActivityForResult
        val scenario = ActivityScenario.launchActivityForResult<MusicActivity>(request.intent)
        lateinit var picker: MusicActivity
        scenario.onActivity { picker = it }
        val content = picker.findViewById<View>(android.R.id.content)
        row(content, com.dalrivio.music.R.id.rvMusic, "Morning Walk 1").findViewById<View>(com.dalrivio.music.R.id.ivDown).performClick()
        // The row is found again on each call, because the list may rebind after the download.
        // btnUse is only tapped once it has become visible.
        val use = { row(content, com.dalrivio.music.R.id.rvMusic, "Morning Walk 1").findViewById<View>(com.dalrivio.music.R.id.btnUse) }
        waitFor { use().visibility == View.VISIBLE }
        use().performClick()
        // The picker's result is delivered to the editor under the same intent, as the system
        // would deliver it.
        shadowOf(editor).receiveResult(request.intent, scenario.result.resultCode, scenario.result.resultData)

        // The draft's track is the picker's file stored under the id hot01. Undo then removes it
        // again.
        assertEquals(MusicPathUtils.getMusicPath("hot01"), draftOf(editor).musicList.single().localPath)
        editor.findViewById<View>(R.id.llUndo).performClick()
        assertTrue(draftOf(editor).musicList.isEmpty())
    }

    @Test
    fun theTrackListsVoiceChangerGivesTheMusicItsVoice() {
        val (_, editor) = open(savedDraft("voice").id)
        // The track is built in code with a 16-byte local file and added straight to the draft's
        // music list, so no download is involved.
        val track = MusicInfo(Sort("501"), NetworkData("晨光", "5011"))
        track.localPath = File(app.filesDir, "voice.wav").apply { writeBytes(ByteArray(16)) }.absolutePath
        draftOf(editor).musicList.add(track)
        val panel = music(editor, MusicFragment.newInstance())
        row(panel, R.id.rvAdded, "晨光").performClick()
        panel.findViewById<View>(R.id.btnVoiceChanger).performClick()
        // Item 1 of the voice changer's string array must set the track's music filter to
        // MUSIC_FILTER_BOY.
        row(panel, R.id.rvData, editor.resources.getStringArray(R.array.flow_voice_changer)[1]).performClick()
        assertEquals(MusicFilterType.MUSIC_FILTER_BOY, track.mMusicInfo!!.musicFilter)
    }
}
