package com.dalrivio.veflow

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import androidx.test.core.app.ApplicationProvider
import com.dalrivio.veflow.bean.ProjectDraft
import com.dalrivio.veflow.db.entity.Draft
import com.dalrivio.veflow.entry.FlowSdkInit
import com.dalrivio.veflow.utils.FlowPathUtils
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
