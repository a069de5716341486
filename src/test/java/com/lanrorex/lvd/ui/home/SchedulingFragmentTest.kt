/*
 * Tests the weekly schedule screen against the `schedule` array in catalogue.json, where entry 0
 * is Monday and each entry lists vod ids. `scheduled` turns those ids into video names through the
 * catalogue's `videos`. `shown` reads the names on one day's page. The test waits for today's
 * page, taps the tab of a day three days later, waits for that page, then clicks its first video
 * and checks which id the player gets.
 */
package com.lanrorex.lvd.ui.home

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import backend.SettledTest
import backend.TestBackend
import backend.texts
import backend.waitFor
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.lanrorex.lvd.ui.player.PlayerActivity
import com.welvivio.core.weight.kdtablelayout.widget.KDTab
import com.yslkjgs.azmzwtds.R
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.Calendar
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SchedulingFragmentTest : SettledTest() {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            TestBackend.start()
        }
    }

    /**
     * Read as a raw JsonObject, so the test does not depend on the app's bean classes for the
     * schedule.
     */
    private val catalogue = Gson().fromJson(javaClass.getResourceAsStream("/backend/catalogue.json")!!.reader(), JsonObject::class.java)

    private fun scheduledIds(index: Int): List<Int> =
        catalogue.getAsJsonArray("schedule")[index].asJsonObject.getAsJsonArray("vod_ids").map { it.asInt }

    /** The names of the videos the stand-in schedules on day [index] (0 = Monday). */
    private fun scheduled(index: Int): List<String> {
        // getValue throws if a scheduled id has no video in the catalogue, so a broken catalogue
        // fails loudly.
        val names = catalogue.getAsJsonArray("videos").map { it.asJsonObject }.associate { it["vod_id"].asInt to it["vod_name"].asString }
        return scheduledIds(index).map { names.getValue(it) }
    }

    /** The names on the page of day [index], once its list has loaded. */
    private fun shown(fragment: SchedulingFragment, index: Int): List<String> {
        // The page, its view or its list may not exist yet. Then the result is empty, and waitFor
        // keeps polling.
        val list = fragment.fragmentList.getOrNull(index)?.view?.findViewById<RecyclerView>(R.id.recycler_scheduling)
        return (0 until (list?.childCount ?: 0)).map { list!!.getChildAt(it).texts().first() }
    }

    /**
     * Collects every KDTab under the view depth-first, in child order, so index i is day i's tab.
     */
    private fun tabs(view: View): List<View> = when (view) {
        is KDTab -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { tabs(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun showsTodaysVideosAndADaysTabShowsThatDaysWhoseVideoOpensThePlayer() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = SchedulingFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Calendar counts Sunday as 1 and Saturday as 7. (d + 5) % 7 maps Monday (2) to 0 and
        // Sunday (1) to 6.
        val today = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7
        waitFor { shown(fragment, today) == scheduled(today) }
        assertEquals("今", fragment.mBinding.llDay.texts()[today])

        // Wraps around the week: from Friday (4), three days on is Monday (0).
        val other = (today + 3) % 7
        // Moves the clock so the tab click is not dropped by the click throttle.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        tabs(fragment.mBinding.tabScheduling)[other].performClick()
        waitFor { shown(fragment, other) == scheduled(other) }
        assertEquals(other, fragment.mBinding.pagerScheduling.currentItem)

        val list = fragment.fragmentList[other].view!!.findViewById<RecyclerView>(R.id.recycler_scheduling)
        list.getChildAt(0).performClick()
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, intent.component!!.className)
        // The first row of that day's page opens the player with the day's first scheduled vod id.
        assertEquals(scheduledIds(other).first(), intent.getIntExtra("vodId", -1))
    }
}
