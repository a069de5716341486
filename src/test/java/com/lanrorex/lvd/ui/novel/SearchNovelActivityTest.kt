package com.lanrorex.lvd.ui.novel

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.collect.CollectRepository
import backend.TestBackend
import backend.texts
import backend.waitFor
import com.yslkjgs.azmzwtds.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SearchNovelActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            TestBackend.start()
        }
    }

    @After
    fun closeStore() {
        CollectRepository.boxStore?.close()
        CollectRepository.boxStore = null
    }

    @Test
    fun searchListsTheSiteMatchingBooksAndAnEmptyWordShowsThePrompt() {
        keepStandInSource()
        val activity = Robolectric.buildActivity(SearchNovelActivity::class.java).setup().get()
        val books = activity.findViewById<RecyclerView>(R.id.recycler_book)
        val search = activity.findViewById<TextView>(R.id.tv_search)

        // clicks are taken at most every half second of the (paused) clock
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        search.performClick()
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast())
        assertEquals(0, books.childCount)

        activity.findViewById<TextView>(R.id.edit_query).text = "林远"
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        search.performClick()
        waitFor { books.childCount > 0 }
        assertEquals(listOf("山海行记", "林远", "少年离家，走遍山海，寻找失落的地图。", "山城雨季", "林远", "雨季的山城里，一家小书店的故事。"), books.texts())
    }
}
