/*
 * Drives SearchActivity against the test backend. It covers the hot list and history shown before
 * searching, typed tips, searching, stored words and leaving a search. A local waitFor advances
 * the main looper's clock in steps while background requests finish. The helpers read rows
 * straight from the RecyclerViews: hot titles, history chips, and the titles in the results
 * fragment whose type has type_id 0. Stored words are read back from CollectRepository.
 */
package com.lanrorex.lvd.ui.search

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.collect.CollectRepository
import app.download.AppState
import backend.SettledTest
import backend.TestBackend
import com.lanrorex.lvd.bean.SearchHistoryBean
import com.lanrorex.lvd.ui.player.PlayerActivity
import com.yslkjgs.azmzwtds.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SearchActivityTest : SettledTest() {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            TestBackend.start()
        }
    }

    /**
     * Each of up to 300 rounds moves the main looper on by 50 ms and checks, then sleeps 10 ms of
     * real time for other threads. That gives at most 15 s on the looper clock before the test
     * fails with the given label.
     */
    private fun waitFor(what: String, check: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (check()) return
            Thread.sleep(10)
        }
        fail("timed out waiting for $what")
    }

    private fun launch(): SearchActivity {
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        // The hot list loads from the network, so the screen is ready only once it has rows.
        waitFor("the hot list") { hotRows(activity).isNotEmpty() }
        return activity
    }

    private fun RecyclerView.children(): List<View> = (0 until childCount).map { getChildAt(it) }

    /**
     * In each hot row, the LinearLayout's second child is the TextView with the title. A row of
     * another layout would fail the casts.
     */
    private fun hotRows(activity: SearchActivity): List<String> =
        activity.findViewById<RecyclerView>(R.id.recycler_search_hot).children()
            .mapNotNull { it.findViewById<RecyclerView>(R.id.recycler_hot) }
            .flatMap { hot -> hot.children().map { (it as LinearLayout).getChildAt(1).let { t -> (t as TextView).text.toString() } } }

    /**
     * Every child of the chip layout is read as a TextView holding one history word.
     */
    private fun historyChips(activity: SearchActivity): List<String> =
        activity.findViewById<RecyclerView>(R.id.recycler_search_hot).children()
            .mapNotNull { it.findViewById<LinearLayout>(R.id.ll_child_chip) }
            .flatMap { chips -> (0 until chips.childCount).map { (chips.getChildAt(it) as TextView).text.toString() } }

    /**
     * The result is null until a SearchFragment with type_id 0 has a view, so titles() then yields
     * an empty list.
     */
    private fun allTypeResults(activity: SearchActivity): RecyclerView? =
        activity.supportFragmentManager.fragments.filterIsInstance<SearchFragment>()
            .firstOrNull { it.type.type_id == 0 && it.view != null }?.mBinding?.recyclerSearch

    private fun titles(list: RecyclerView?): List<String> =
        list?.children()?.map { it.findViewById<TextView>(R.id.title).text.toString() }.orEmpty()

    private fun search(activity: SearchActivity, word: String) {
        val edit = activity.findViewById<TextView>(R.id.edit_query)
        edit.text = word
        // Typing first shows the tip list. The search key is pressed only once tips have appeared.
        waitFor("tips for $word") { activity.findViewById<View>(R.id.state_tip).isShown && activity.findViewById<RecyclerView>(R.id.recycler_search_tip).childCount > 0 }
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor("results for $word") { titles(allTypeResults(activity)).isNotEmpty() && activity.findViewById<View>(R.id.ll_content).isShown }
    }

    private fun storedWords() = CollectRepository.getSearchHistory().map { it.name }

    @Test
    fun searchListsOnlyMatchingVideosAndStoresTheWord() {
        val activity = launch()
        search(activity, "风暴")
        assertEquals(setOf("风暴眼", "舞蹈风暴"), titles(allTypeResults(activity)).toSet())
        // The searched word is stored exactly once.
        assertEquals(listOf("风暴"), storedWords())
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun tipsAndResultsShowOnATallPortraitScreen() {
        // The assertions are the waits inside search(). The test passes if tips and results both
        // show on this screen size.
        search(launch(), "人")
    }

    @Test
    fun searchOpenedFirstShowsItsTypeTabs() {
        // Clears the cached types before launch. After a search, the tab strip must then hold five
        // tabs.
        AppState.types = emptyList()
        val activity = launch()
        search(activity, "风暴")
        assertEquals(5, (activity.findViewById<ViewGroup>(R.id.tab_search).getChildAt(0) as ViewGroup).childCount)
    }

    @Test
    fun searchWithEmptyBoxShowsThePromptAndStoresNothing() {
        val activity = launch()
        activity.findViewById<TextView>(R.id.edit_query).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast())
        assertTrue(storedWords().isEmpty())
        // The home list stays visible, so no result page was opened.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.refresh_search).visibility)
    }

    @Test
    fun emptyScreenShowsAtMostTwelveHistoryWordsAndTheHotList() {
        (1..13).forEach { CollectRepository.getSearchHistoryBox().put(SearchHistoryBean(name = "词$it", createTime = it.toLong())) }
        val activity = launch()
        // Thirteen words with createTime 1 to 13 show newest first and capped at twelve, so the
        // list runs from 13 down to 2 and the oldest word is left out.
        assertEquals((13 downTo 2).map { "词$it" }, historyChips(activity))
        assertEquals(listOf("灵笼", "归途", "奔跑吧兄弟团", "舞蹈风暴", "无名之辈", "雪国列车长", "大江大河", "中国好声音", "人世间烟火", "知否之春"), hotRows(activity))
    }

    @Test
    fun typingShowsTips() {
        val activity = launch()
        activity.findViewById<TextView>(R.id.edit_query).text = "大"
        val tips = activity.findViewById<RecyclerView>(R.id.recycler_search_tip)
        waitFor("tips") { tips.childCount > 0 }
        assertEquals(setOf("大江大河", "斗罗大陆", "脱口秀大会"), tips.children().map { (it as TextView).text.toString() }.toSet())
        assertEquals("搜索", activity.findViewById<TextView>(R.id.tv_search_cancel).text.toString())
    }

    @Test
    fun backWithAQueryClearsIt() {
        val activity = launch()
        search(activity, "风暴")
        // With a query on screen, back clears the box and brings back the home list instead of
        // finishing.
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor("the hot list again") { activity.findViewById<View>(R.id.refresh_search).visibility == View.VISIBLE }
        assertEquals("", activity.findViewById<TextView>(R.id.edit_query).text.toString())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun resultClickStartsThePlayerWithItsVodId() {
        val activity = launch()
        search(activity, "孤城")
        allTypeResults(activity)!!.getChildAt(0).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, intent.component?.className)
        // The first result for this word carries vodId 3. The default 0 would mean the extra is
        // missing.
        assertEquals(3, intent.getIntExtra("vodId", 0))
    }

    @Test
    fun searchingAStoredWordAgainRefreshesItInsteadOfAddingOne() {
        CollectRepository.getSearchHistoryBox().put(SearchHistoryBean(name = "孤城", createTime = 1))
        CollectRepository.getSearchHistoryBox().put(SearchHistoryBean(name = "灵笼", createTime = 2))
        val activity = launch()
        search(activity, "孤城")
        // The word already stored moves to the front when searched again, and the count stays at
        // two.
        assertEquals(listOf("孤城", "灵笼"), storedWords())
    }

    @Test
    fun aFailedHotListStillShowsTheHistory() {
        CollectRepository.getSearchHistoryBox().put(SearchHistoryBean(name = "孤城", createTime = 1))
        val host = com.drake.net.NetConfig.host
        // Port 1 on loopback refuses the connection, so the hot list fails. The stored history
        // must still show, and finally restores the old host.
        com.drake.net.NetConfig.host = "http://127.0.0.1:1"
        try {
            val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
            waitFor("the history") { historyChips(activity) == listOf("孤城") }
        } finally {
            com.drake.net.NetConfig.host = host
        }
    }

    @Test
    fun theSearchKeyRightAfterTypingSearchesTheTypedText() {
        val activity = launch()
        val edit = activity.findViewById<TextView>(R.id.edit_query)
        edit.text = "风"
        waitFor("tips") { activity.findViewById<RecyclerView>(R.id.recycler_search_tip).childCount > 0 }
        // The text changes right after the tips for the shorter word. The search key must then use
        // the box's current text and store only that word.
        edit.text = "风暴"
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor("results") { titles(allTypeResults(activity)).isNotEmpty() && activity.findViewById<View>(R.id.ll_content).isShown }
        assertEquals("风暴", edit.text.toString())
        assertEquals(listOf("风暴"), storedWords())
    }
}
