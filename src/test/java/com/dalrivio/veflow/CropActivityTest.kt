/*
 * Checks that CropActivity turns a picked picture into a saved draft: a test picks a ratio and
 * exports on the main thread, waits for the activity to finish, then reads the draft id back
 * through FlowPathContracts and inspects the draft's config.json and cover.
 */
package com.dalrivio.veflow

import android.Manifest
import android.app.Activity
import android.app.Application
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import backend.SettledTest
import backend.TestFlowBackend
import backend.waitFor
import com.dalrivio.veflow.entry.FlowPathContracts
import com.dalrivio.veflow.ui.activity.CropActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CropActivityTest : SettledTest() {

    @Before
    fun setUp() {
        TestFlowBackend.start()
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    @Test
    fun pictureCroppedSquareBecomesDraftWithConfigAndCover() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The picture handed to the crop screen is 300 by 200.
        val scenario = ActivityScenario.launchActivityForResult<CropActivity>(CropActivity.newInstance(app, picture("pick.png", 300, 200)))
        lateinit var crop: CropActivity
        scenario.onActivity { activity ->
            crop = activity
            val ratios = activity.findViewById<RecyclerView>(R.id.rvProportion)
            // There must be 10 ratio items; position 2 gives a square crop, which config.json
            // later records as asp 1.0.
            waitFor { ratios.adapter!!.itemCount == 10 && ratios.findViewHolderForAdapterPosition(2) != null }
            ratios.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
            activity.findViewById<android.view.View>(R.id.btnExport).performClick()
        }
        // Export finishes the activity only after its work is done, so this waits for isFinishing
        // instead of checking at once.
        waitFor { crop.isFinishing }
        assertEquals(Activity.RESULT_OK, scenario.result.resultCode)
        val id = FlowPathContracts().parseResult(scenario.result.resultCode, scenario.result.resultData)!!
        val draft = drafts().single { it.id == id }
        val config = JSONObject(File(draft.localpath, "config.json").readText())
        // The aspect ratio is compared with a tolerance of 0.001.
        assertEquals(1.0, config.getDouble("asp"), 0.001)
        val media = JSONObject(config.getString("media"))
        assertTrue(media.toString(), media.toString().contains("pick.png"))
        // A cover.jpg must exist in the draft's folder and have some content.
        assertTrue(File(draft.localpath, "cover.jpg").length() > 0)
    }
}
