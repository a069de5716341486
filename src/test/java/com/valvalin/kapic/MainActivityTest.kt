/*
 * Checks the app's launcher entry and MainActivity's two pages: the manifest's launcher activity
 * and its label, the home page shown first with the tools page hidden, the switch to tools through
 * the bottom bar, and that the flow tile starts HomeActivity.
 */
package com.valvalin.kapic

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import androidx.recyclerview.widget.RecyclerView
import backend.SettledTest
import backend.texts
import backend.waitFor
import com.dalrivio.veflow.ui.activity.HomeActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.valvalin.kapic.home.HomeFragment_new
import com.valvalin.kapic.tool.ToolsFragment_new
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest : SettledTest() {

    @Test
    fun launcherShowsTheHomePageThenTheToolsPage() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Limited to this package, so only the app's own MAIN/LAUNCHER entries are listed.
        val launchers = context.packageManager.queryIntentActivities(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName), 0
        )
        // single fails unless exactly one launcher entry names MainActivity.
        val launcher = launchers.single { it.activityInfo.name == MainActivity::class.java.name }
        assertEquals("图片工具", launcher.loadLabel(context.packageManager))

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        // Both pages are attached from the start, and selecting a tab only changes which one is
        // visible.
        val home = activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment_new>().single()
        val tools = activity.supportFragmentManager.fragments.filterIsInstance<ToolsFragment_new>().single()
        assertTrue(home.isVisible)
        assertFalse(tools.isVisible)
        // containsAll lets other tiles be present, in any order.
        assertTrue(home.requireView().texts().containsAll(listOf("人像抠图", "证件照", "超清壁纸")))

        activity.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.navTools
        // Tools visibility is waited for rather than asserted at once.
        waitFor { tools.isVisible }
        assertFalse(home.isVisible)
        val hot = tools.requireView().findViewById<RecyclerView>(R.id.hotRy)
        // Uses the adapter's count rather than childCount, so items not laid out still count.
        assertEquals(8, hot.adapter!!.itemCount)
        assertTrue(hot.texts().containsAll(listOf("人像抠图", "魔法换天", "美颜相机")))
        assertEquals(View.VISIBLE, tools.requireView().findViewById<View>(R.id.xiufuRy).visibility)
    }

    @Test
    fun theFlowTileOpensTheEditorHome() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        activity.findViewById<View>(R.id.liudong).performClick()
        // Only the intent is checked; the editor home is never built.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, next.component!!.className)
    }
}
