package com.lanrorex.lvd.ui.find

import android.app.Activity
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import backend.TestBackend
import backend.playing
import backend.texts
import backend.waitFor
import backend.waitForPlayer
import com.lanrorex.lvd.ui.comic.ComicListActivity
import com.lanrorex.lvd.ui.comic.ReadComicActivity
import com.lanrorex.lvd.ui.game.GameActivity
import com.lanrorex.lvd.ui.game.GameWebActivity
import com.lanrorex.lvd.ui.live.LiveActivity
import com.lanrorex.lvd.ui.novel.NovelListActivity
import com.lanrorex.lvd.ui.novel.StoreScreenTest
import com.yslkjgs.azmzwtds.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

// tall enough for each section's rows to be on screen
@Config(qualifiers = "h1600dp")
@RunWith(RobolectricTestRunner::class)
class FindSectionsTest : StoreScreenTest() {

    /**
     * A getter, so every use calls TestBackend.start() again and builds the expected URLs from the
     * base URL that call returns.
     */
    private val baseUrl get() = TestBackend.start().baseUrl

    /** Clicks [view] (past the half-second click throttle) and starts the screen it asked for. */
    private fun open(from: Activity, view: View): Activity {
        // The clock moves on before every click, so several opens in one test are not dropped as
        // repeats.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        view.performClick()
        // This is the oldest intent not yet read. If the click started nothing it is null, and the
        // next line fails the test.
        val intent = shadowOf(from).nextStartedActivity
        // The class is looked up by the intent's component name, so one helper serves every
        // section. setup() runs the activity through create, start and resume.
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
    }

    /** The rows on screen of the screen's list, once it holds [count] items. */
    private fun rows(activity: Activity, count: Int): List<View> {
        val list = activity.findViewById<RecyclerView>(R.id.recycler_list)
        // childCount counts only attached views, which is why the class asks for a tall screen:
        // every expected row must be laid out to be compared.
        waitFor { list.adapter?.itemCount == count && list.childCount > 0 }
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * The first text of each row is taken as that item's name.
     */
    private fun names(rows: List<View>) = rows.map { it.texts().first() }

    @Test
    fun eachTileOpensItsSectionListingTheStandInsItems() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val find = FindFragment()
        // commitNow attaches the fragment at once, so its binding can be read on the next line.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, find).commitNow()
        val tiles = find.mBinding

        val live = open(host, tiles.ivLive) as LiveActivity
        val channels = rows(live, 3)
        assertEquals(listOf("新闻直播", "体育直播", "电影频道"), names(channels))
        // Same throttle as in `open`: the channel click must come at least half a second after the
        // tile click.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        channels[1].performClick()
        waitForPlayer { live.mBinding.videoLive.playing() == "$baseUrl/media/12/1.m3u8" }

        val comics = open(host, tiles.ivComic) as ComicListActivity
        assertEquals(listOf("云端少年", "猫的旅店", "机甲学院"), names(rows(comics, 3)))
        val pages = open(comics, rows(comics, 3)[2]) as ReadComicActivity
        // Waiting for four pages is the check itself: the reader of the third comic must load
        // exactly four items.
        rows(pages, 4)

        val games = open(host, tiles.ivGame) as GameActivity
        assertEquals(listOf("消消乐", "跑酷小子", "数独"), names(rows(games, 3)))
        val game = open(games, rows(games, 3)[0]) as GameWebActivity
        assertEquals("$baseUrl/game/1.html", shadowOf(game.mBinding.webGame).lastLoadedUrl)

        // For the novel tile only the screen type is checked, because its list depends on the
        // shelf's contents.
        assertTrue(open(host, tiles.ivNovel) is NovelListActivity)

        tiles.ivShort.performClick()
        // The short-video tile starts no screen. It only shows this toast.
        assertEquals("敬请期待~", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aSectionWithNoItemsShowsTheEmptyView() {
        // Opened directly, with no books on the shelf. The test waits for the state layout's empty
        // text, then checks that no rows were laid out.
        val shelf = Robolectric.buildActivity(NovelListActivity::class.java).setup().get()
        waitFor { "暂无数据" in shelf.mBinding.stateList.texts() }
        assertEquals(0, shelf.mBinding.recyclerList.childCount)
    }
}
