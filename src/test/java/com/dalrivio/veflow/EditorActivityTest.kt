package com.dalrivio.veflow

import android.app.Activity
import android.app.Application
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import backend.TestFlowBackend
import backend.waitFor
import com.dalrivio.veflow.entry.FlowIDContracts
import com.dalrivio.veflow.entry.FlowSdkInit
import com.dalrivio.veflow.ui.activity.EditorActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EditorActivityTest {

    @Before
    fun setUp() {
        TestFlowBackend.start()
    }

    @Test
    fun openedDraftShowsItsMediaAndBackSavesIt() {
        val draft = savedDraft("edit")
        val scenario = ActivityScenario.launchActivityForResult<EditorActivity>(
            FlowIDContracts().createIntent(ApplicationProvider.getApplicationContext<Application>(), draft.id)
        )
        lateinit var editor: EditorActivity
        scenario.onActivity { editor = it }
        waitFor { editor.getEditorVideo() != null }
        val media = editor.getEditorVideo()!!.scenes.single().allMedia.single()
        assertTrue(media.mediaPath, media.mediaPath.endsWith("edit.png"))
        assertEquals(draft.id, FlowSdkInit.undoneDraft())

        scenario.onActivity { it.onBackPressed() }
        waitFor { editor.isFinishing }
        assertEquals(Activity.RESULT_OK, scenario.result.resultCode)
        assertTrue(drafts().single { it.id == draft.id }.updateTime > draft.updateTime)
        assertEquals(-1L, FlowSdkInit.undoneDraft())
    }
}
