/*
 * Opens MoreActivity for type 0 with hotvod 1 and checks the title set from the server reply, the
 * first page, the order by hits, and paging. The first page holds 12 videos sorted by vod_hits
 * from high to low, and scrolling to its last one must load the next page.
 */
package com.lanrorex.lvd.ui.classify

import backend.waitFor
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.drake.brv.utils.bindingAdapter
import com.lanrorex.lvd.bean.Morevod
import com.lanrorex.lvd.ui.player.PlayerActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MoreActivityTest : BackendScreenTest() {

    @Test
    fun showsTheTypesVideosUnderTheServersTitleAndPagesOn() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), MoreActivity::class.java)
            .putExtra("typeId", 0).putExtra("hotvod", 1)
        val activity = Robolectric.buildActivity(MoreActivity::class.java, intent).setup().get()
        fun videos() = activity.mBinding.recyclerMore.bindingAdapter.models.orEmpty().map { it as Morevod }
        waitFor { videos().isNotEmpty() }
        assertEquals("推荐", activity.mBinding.barMore.titleView.text.toString())
        assertEquals(12, videos().size)
        val hits = videos().map { field(it.vod_id, "vod_hits").toInt() }
        assertEquals(hits.sortedDescending(), hits)

        // Position 11 is the last of the first page, and scrolling to it triggers loading more.
        activity.mBinding.recyclerMore.scrollToPosition(11)
        waitFor { videos().size > 12 }
        // the next page follows on, not page 1 again
        assertEquals(videos().size, videos().map { it.vod_id }.toSet().size)

        // Position 13 lies on the second page, and its vod_id must reach PlayerActivity.
        tap(activity.mBinding.recyclerMore, 13)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, started.component!!.className)
        assertEquals(videos()[13].vod_id, started.getIntExtra("vodId", -1))
    }
}
