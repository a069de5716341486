/*
 * Tests ClassifyActivity's video list for the type passed as typeId: narrowing by area and rank
 * chips, an area tapped while a page loads, opening the player, and re-tapping a checked chip.
 * Expected names come from namesWhere and field values from field, and they are compared with the
 * adapter models that videos casts to ClassifyContent.Video. Pages load asynchronously, so each
 * step waits with waitFor.
 */
package com.lanrorex.lvd.ui.classify

import backend.texts
import backend.waitFor
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.drake.brv.utils.bindingAdapter
import com.lanrorex.lvd.bean.ClassifyContent
import com.lanrorex.lvd.ui.player.PlayerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ClassifyActivityTest : BackendScreenTest() {

    /** Opens the screen for [typeId] (电影 by default) and waits for its first page. */
    private fun open(typeId: Int = 1): ClassifyActivity {
        // open returns only once the first page is in, so each test starts with a filled list.
        val intent = Intent(ApplicationProvider.getApplicationContext(), ClassifyActivity::class.java).putExtra("typeId", typeId)
        val activity = Robolectric.buildActivity(ClassifyActivity::class.java, intent).setup().get()
        waitFor { videos(activity).isNotEmpty() }
        return activity
    }

    private fun videos(activity: ClassifyActivity): List<ClassifyContent.Video> =
        activity.mBinding.recyclerContent.bindingAdapter.models.orEmpty().map { it as ClassifyContent.Video }

    @Test
    fun listsTheTypesVideosAndAnAreaNarrowsThem() {
        val activity = open()
        // Compared as sets, so order is not checked here; the first card must show the first
        // model's name.
        assertEquals(namesWhere("type_name" to "电影"), videos(activity).map { it.vod_name }.toSet())
        val card = activity.mBinding.recyclerContent.findViewHolderForAdapterPosition(0)!!.itemView
        assertTrue(videos(activity)[0].vod_name in card.texts())

        tapChip(activity.mBinding.recyclerArea, "大陆")
        // A list below 10 videos marks that the area result replaced the first page; the header
        // then names the type, the chosen area and the other chip choices.
        waitFor { videos(activity).size < 10 }
        assertEquals(namesWhere("type_name" to "电影", "vod_area" to "大陆"), videos(activity).map { it.vod_name }.toSet())
        assertEquals("电影 · 大陆 · 全部 · 最新", activity.mBinding.tvTypeCount.text.toString())
    }

    @Test
    fun anAreaTappedWhileAPageLoadsListsOnlyThatAreasVideos() {
        val activity = open(0)
        // the user reaches the end, so page 2 starts loading; 大陆 is tapped before it arrives
        activity.mBinding.recyclerContent.scrollBy(0, 100_000)
        val areas = activity.mBinding.recyclerArea
        areas.findViewHolderForAdapterPosition(chipAt(areas, "大陆"))!!.itemView.performClick()
        waitFor { videos(activity).any { field(it.vod_id, "vod_area") == "大陆" } }
        // The sleep gives a late page-2 reply time to arrive and the idle applies it; sorted lists
        // rather than sets are compared, so a stale or duplicated video fails the test.
        Thread.sleep(500)
        ShadowLooper.idleMainLooper()
        assertEquals(namesWhere("vod_area" to "大陆").sorted(), videos(activity).map { it.vod_name }.sorted())
    }

    @Test
    fun aRankChipReordersTheList() {
        val activity = open()
        val newest = videos(activity)
        tapChip(activity.mBinding.recyclerRank, "评分")
        // Sorting by score must order scores from high to low and keep exactly the same videos as
        // the newest order.
        waitFor { videos(activity) != newest }
        val scores = videos(activity).map { v -> field(v.vod_id, "vod_score").toFloat() }
        assertEquals(scores.sortedDescending(), scores)
        assertEquals(newest.toSet(), videos(activity).toSet())
    }

    @Test
    fun aVideoClickOpensThePlayerWithItsId() {
        val activity = open()
        // Taps the third video; -1 as the default makes a missing vodId extra fail.
        tap(activity.mBinding.recyclerContent, 2)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, started.component!!.className)
        assertEquals(videos(activity)[2].vod_id, started.getIntExtra("vodId", -1))
    }

    @Test
    fun tappingTheCheckedChipAgainLoadsNothing() {
        val activity = open()
        // 全部 is already checked at position 0, so tapping it again must neither start a refresh
        // nor move the check.
        tapChip(activity.mBinding.recyclerArea, "全部")
        assertFalse(activity.mBinding.refreshContent.isRefreshing)
        assertEquals(listOf(0), activity.mBinding.recyclerArea.bindingAdapter.checkedPosition)
    }
}
