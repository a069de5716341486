package com.lanrorex.lvd.ui.home

import android.graphics.Canvas
import android.graphics.Paint
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdConfig
import app.download.AppState
import backend.SettledTest
import backend.TestBackend
import backend.texts
import backend.waitFor
import com.drake.brv.utils.bindingAdapter
import com.drake.serialize.intent.withArguments
import com.google.gson.Gson
import com.lanrorex.lvd.bean.HomeBean
import com.lanrorex.lvd.bean.Type
import com.lanrorex.lvd.bean.UserInfo
import com.lanrorex.lvd.ui.player.PlayerActivity
import com.youth.banner.Banner as BannerView
import com.yslkjgs.azmzwtds.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class HomeScreensTest : SettledTest() {

    /**
     * Only the fields the assertions compare. Gson skips the catalogue's other JSON fields.
     */
    private class Video(val vod_id: Int, val vod_name: String, val type_id: Int, val vod_hits: Int)
    private class Catalogue(val types: List<Type>, val videos: List<Video>)

    /**
     * JUnit makes a new instance for each test, so the catalogue is parsed again for each one.
     * use() closes the reader once it is parsed.
     */
    private val catalogue: Catalogue = javaClass.getResourceAsStream("/backend/catalogue.json")!!
        .reader().use { Gson().fromJson(it, Catalogue::class.java) }

    /**
     * Set by `show`. startedVodId reads the intents of the latest host, and calling it before any
     * `show` throws.
     */
    private lateinit var activity: AppCompatActivity

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            TestBackend.start()
        }
    }

    @After
    fun tearDown() {
        // Tests switch ads on and save a VIP user, and both settings outlive the test. Resetting
        // them keeps later tests on the defaults.
        AdConfig.isShowAd = false
        AppState.saveUser(UserInfo())
    }

    private fun <F : Fragment> show(fragment: F): F {
        // Each call builds a new host, so a test that calls movieFeed three times gets three
        // separate screens.
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    private fun movieFeed(): RecyclerView {
        // Type id 1 is the feed that the expectations build by filtering on type_id == 1.
        val fragment = show(TypeFragment().withArguments("type" to Type(1, "电影")))
        val list = fragment.mBinding.recyclerType
        // More than one item and more than one child: the header row at position 0 plus at least
        // one row of videos.
        waitFor { list.adapter!!.itemCount > 1 && list.childCount > 1 }
        return list
    }

    /**
     * The model at position 0 is the header, which holds the banner list.
     */
    private fun header(list: RecyclerView): HomeBean = list.bindingAdapter.getModel(0)

    private fun startedVodId(): Int {
        // nextStartedActivity removes the intent it returns, so each call checks the next screen
        // started.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, intent.component!!.className)
        return intent.getIntExtra("vodId", -1)
    }

    @Test
    fun typeFeedShowsTheTypesBannerAndRows() {
        val list = movieFeed()
        // Sorted by hits, most first: with hits 900, 500 and 120, movies[0] is the one with 900.
        val movies = catalogue.videos.filter { it.type_id == 1 }.sortedByDescending { it.vod_hits }
        val shown = list.texts()
        // The catalogue videos whose names appear anywhere among the list's texts.
        val videosShown = catalogue.videos.filter { it.vod_name in shown }
        assertTrue(shown.contains("热播电影"))
        // the banner opens on the type's most watched video
        assertTrue(shown.contains(movies[0].vod_name))
        // At least two videos are on screen and all of them are movies.
        assertTrue(videosShown.size > 1 && videosShown.all { it.type_id == 1 })
    }

    @Test
    fun homeShowsATabAndAPagePerType() {
        val fragment = show(HomeFragment())
        waitFor { fragment.typeList.isNotEmpty() }
        // The tab strip is the tab layout's first child, with one child view per tab.
        val strip = fragment.mBinding.tabHome.getChildAt(0) as ViewGroup
        assertEquals(catalogue.types.map { it.type_name }, fragment.typeList.map { it.type_name })
        assertEquals(catalogue.types.size, strip.childCount)
        assertEquals(catalogue.types.size, fragment.mBinding.pagerHome.adapter!!.itemCount)
    }

    @Test
    fun rankPageListsTheTypesVideosByHits() {
        val fragment = show(RankFragment())
        // The rank screen adds its page fragments only after the types load, so the test waits
        // before reading the first one.
        waitFor { fragment.childFragmentManager.fragments.isNotEmpty() }
        val page = fragment.childFragmentManager.fragments[0] as RankChildFragment
        val list = page.mBinding.recyclerRank
        waitFor { list.childCount > 0 }
        assertEquals("电影", page.type.type_name)
        val ranked = catalogue.videos.filter { it.type_id == 1 }.sortedByDescending { it.vod_hits }.map { it.vod_name }
        // Keeps the ranked movie names found on screen, in on-screen order. They must match the
        // top of the ranking: three visible rows means the three most-watched movies, in that
        // order.
        val shown = list.texts().filter { it in ranked }
        assertEquals(ranked.take(shown.size), shown)
        // Ranks are shown counting from 1, not 0.
        assertEquals("1", list.getChildAt(0).findViewById<TextView>(R.id.tv_rank).text)
        list.getChildAt(1).performClick()
        // The second row opens the second most-watched movie.
        assertEquals(catalogue.videos.first { it.vod_name == ranked[1] }.vod_id, startedVodId())
    }

    /** The size of the text [tab] draws (the selected tab's is larger). */
    private fun drawnTextSize(tab: View): Float {
        // Draws the tab onto a Canvas that only records each text size. The last drawText call
        // wins, and 0 means nothing was drawn.
        var size = 0f
        tab.draw(object : Canvas() {
            override fun drawText(text: String, x: Float, y: Float, paint: Paint) {
                size = paint.textSize
            }
        })
        return size
    }

    @Test
    fun rankTabBarFollowsATap() {
        val fragment = show(RankFragment())
        waitFor { fragment.typeList.isNotEmpty() }
        val tabs = fragment.mBinding.tabRank.getChildAt(0) as ViewGroup
        tabs.getChildAt(1).performClick()
        // The pager must follow the tap before the text sizes are compared.
        waitFor { fragment.mBinding.pagerRank.currentItem == 1 }
        assertTrue(drawnTextSize(tabs.getChildAt(1)) > drawnTextSize(tabs.getChildAt(0)))
    }

    @Test
    fun videoAndBannerClicksOpenThePlayerWithTheirVodId() {
        val list = movieFeed()
        // Row 1 is the first row of videos after the header, and it holds its own horizontal list.
        val row = list.getChildAt(1)
        val videos = row.findViewById<RecyclerView>(R.id.rec_home_item)
        waitFor { videos.childCount > 0 }
        val name = videos.getChildAt(0).texts().first()
        videos.getChildAt(0).performClick()
        assertEquals(catalogue.videos.first { it.vod_name == name }.vod_id, startedVodId())

        val banner = list.getChildAt(0).findViewById<BannerView<*, *>>(R.id.banner_home)
        // The banner's ViewPager2 keeps its pages in a RecyclerView, its first child. The page
        // shown at the banner's current item is expected to be the first banner.
        val page = (banner.viewPager2.getChildAt(0) as RecyclerView).layoutManager!!.findViewByPosition(banner.currentItem)!!
        page.performClick()
        assertEquals(header(list).banners[0].vod_id, startedVodId())
    }

    @Test
    fun adBannerIsAddedOnlyWithAdsOnForAUserWhoIsNotAdFree() {
        AdConfig.isShowAd = true
        // With ads on and the default user, the banner list ends with a banner of type 2.
        assertEquals(2, header(movieFeed()).banners.last().type)

        // A user saved with this vip value gets no type-2 banner.
        AppState.saveUser(UserInfo(vip = "999999999"))
        assertTrue(header(movieFeed()).banners.none { it.type == 2 })

        AdConfig.isShowAd = false
        AppState.saveUser(UserInfo())
        // With ads off and the default user, every banner is type 1.
        assertTrue(header(movieFeed()).banners.all { it.type == 1 })
    }

    @Test
    fun aRefreshShowsTheNewBanners() {
        AdConfig.isShowAd = true
        val list = movieFeed()
        val before = header(list)
        assertEquals(2, before.banners.last().type)
        AppState.saveUser(UserInfo(vip = "999999999"))
        // The refresh reloads the feed after the user became VIP, so the header model is replaced.
        list.rootView.findViewById<com.drake.brv.PageRefreshLayout>(R.id.refresh_type).refresh()
        // !== compares identity, so the wait ends only once a new header object is bound and the
        // rows are laid out again.
        waitFor { header(list) !== before && list.childCount > 1 }
        // Lets the banner finish binding its new data before its count is read.
        ShadowLooper.idleMainLooper()
        val banner = list.getChildAt(0).findViewById<BannerView<*, *>>(R.id.banner_home)
        assertEquals(header(list).banners.size, banner.realCount)
    }
}
