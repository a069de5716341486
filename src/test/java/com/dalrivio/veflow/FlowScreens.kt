package com.dalrivio.veflow

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.dalrivio.veflow.bean.ProjectDraft
import com.dalrivio.veflow.db.entity.Draft
import com.dalrivio.veflow.entry.FlowIDContracts
import com.dalrivio.veflow.entry.FlowSdkInit
import com.dalrivio.veflow.ui.activity.EditorActivity
import com.dalrivio.veflow.utils.FlowPathUtils
import com.dalrivio.veflow.viewmodel.FlowViewModel
import com.vecore.VirtualVideo
import com.vecore.models.MediaObject
import kotlinx.coroutines.runBlocking
import java.io.File

/** A picture of [width] x [height] in the app's files, as a picker would hand it over. */
fun picture(name: String, width: Int = 300, height: Int = 200): String {
    val app = ApplicationProvider.getApplicationContext<Application>()
    val file = File(app.filesDir, name)
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    return file.absolutePath
}

/** A saved draft of [picture] named [name] for the test user, as the crop screen makes one. */
fun savedDraft(name: String): Draft = runBlocking {
    val time = System.currentTimeMillis()
    val draft = Draft(time, FlowPathUtils.getDraftPath(time.toString()))
    draft.name = name
    draft.author = FlowSdkInit.flowConfig.uuid
    val project = ProjectDraft(draft)
    project.mediaInfo.scene = VirtualVideo.createScene().apply { addMedia(MediaObject(picture("$name.png"))) }
    project.asp = 1.5f
    project.saveDraftJson()
    File(picture("$name.png")).copyTo(File(draft.localpath, "cover.jpg"), true)
    draft.id = FlowSdkInit.insertDraft(draft)
    draft
}

/** The test user's drafts as the database holds them now. */
fun drafts(): List<Draft> {
    val live = FlowSdkInit.getAllDraft()
    var list: List<Draft>? = null
    val observer = androidx.lifecycle.Observer<List<Draft>> { list = it }
    live.observeForever(observer)
    backend.waitFor { list != null }
    live.removeObserver(observer)
    return list!!
}

/** The editor opened on the draft [id] through its contract, once its preview is built. */
fun openEditor(id: Long): Pair<ActivityScenario<EditorActivity>, EditorActivity> {
    val scenario = ActivityScenario.launchActivityForResult<EditorActivity>(
        FlowIDContracts().createIntent(ApplicationProvider.getApplicationContext<Application>(), id)
    )
    lateinit var editor: EditorActivity
    scenario.onActivity { editor = it }
    backend.waitFor { editor.getEditorVideo() != null }
    return scenario to editor
}

/**
 * Back in the editor: the draft is saved and the editor closes. A panel's back starts a save of its
 * own that nothing waits for, so this returns once every save has been written.
 */
fun closeAndSave(scenario: ActivityScenario<EditorActivity>, editor: EditorActivity) {
    // An open panel takes the first back.
    if (editor.findViewById<android.view.View>(R.id.fragmentMenu).visibility == android.view.View.VISIBLE) {
        scenario.onActivity { it.onBackPressed() }
        backend.waitFor { editor.findViewById<android.view.View>(R.id.mainMenu).visibility == android.view.View.VISIBLE }
    }
    scenario.onActivity { it.onBackPressed() }
    backend.waitFor { editor.isFinishing }
    backend.settle()
}

/** Opens the panel of the main menu's entry [menu] as a tap on it does; the panel's view. */
fun openMenu(editor: EditorActivity, menu: Int): android.view.View {
    editor.findViewById<android.view.View>(menu).performClick()
    org.robolectric.shadows.ShadowLooper.idleMainLooper()
    return editor.supportFragmentManager.findFragmentById(R.id.fragmentMenu)!!.requireView()
}

/** The draft that the editor works on. */
fun draftOf(editor: EditorActivity): ProjectDraft =
    ViewModelProvider(editor).get(FlowViewModel::class.java).shortVideo

/** The first text under this view that reads [name]. */
fun View.named(name: String): TextView? = when (this) {
    is TextView -> takeIf { text.toString() == name }
    is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).named(name) }
    else -> null
}

/** Taps the item [name] of a resource list once it is shown. */
fun pick(panel: View, name: String) {
    backend.waitFor { panel.named(name)?.isShown == true }
    (panel.named(name)!!.parent as View).performClick()
}

/** A finger drag on [seekBar] to [fraction] of its width. */
fun drag(seekBar: View, fraction: Float) {
    val y = seekBar.height / 2f
    val time = SystemClock.uptimeMillis()
    seekBar.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, seekBar.width / 2f, y, 0))
    val x = seekBar.width * fraction
    seekBar.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, x, y, 0))
    seekBar.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, x, y, 0))
}
