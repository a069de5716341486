/*
 * Hosts ClassifyFragment in a plain activity with a Type argument and checks its list, year
 * narrowing and the player launch. commitNow attaches the fragment at once, so its binding can be
 * read right afterwards, and videos reads the adapter models as ClassifyContent.Video.
 */
package com.lanrorex.lvd.ui.classify

import backend.waitFor
import androidx.appcompat.app.AppCompatActivity
import com.drake.brv.utils.bindingAdapter
import com.drake.serialize.intent.withArguments
import com.lanrorex.lvd.bean.ClassifyContent
import com.lanrorex.lvd.bean.Type
import com.lanrorex.lvd.ui.player.PlayerActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ClassifyFragmentTest : BackendScreenTest() {

    @Test
    fun listsItsTypesVideosAndAYearNarrowsThemAndAClickOpensThePlayer() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = ClassifyFragment().withArguments("type" to Type(2, "电视剧"))
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        fun videos() = fragment.mBinding.recyclerContent.bindingAdapter.models.orEmpty().map { it as ClassifyContent.Video }
        waitFor { videos().isNotEmpty() }
        assertEquals(namesWhere("type_name" to "电视剧"), videos().map { it.vod_name }.toSet())

        tapChip(fragment.mBinding.recyclerYear, "2022")
        // A list below 10 videos marks that the 2022 result replaced the first page.
        waitFor { videos().size < 10 }
        assertEquals(namesWhere("type_name" to "电视剧", "vod_year" to "2022"), videos().map { it.vod_name }.toSet())

        // The first filtered video is tapped, and its id must reach PlayerActivity as vodId, with
        // -1 catching a missing extra.
        tap(fragment.mBinding.recyclerContent, 0)
        val started = shadowOf(host).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, started.component!!.className)
        assertEquals(videos()[0].vod_id, started.getIntExtra("vodId", -1))
    }
}
