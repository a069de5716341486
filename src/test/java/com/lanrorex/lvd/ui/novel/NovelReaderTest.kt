package com.lanrorex.lvd.ui.novel

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.texts
import backend.waitFor
import com.yslkjgs.azmzwtds.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class NovelReaderTest : StoreScreenTest() {

    private fun click(view: View) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        view.performClick()
    }

    /** Searches [word] and picks the first book found: it goes on the shelf and opens in the reader. */
    private fun readFirstFound(word: String): ReadNovelActivity {
        // The rule must be stored before the search screen is built, or there is no site to
        // search.
        keepStandInSource()
        val search = Robolectric.buildActivity(SearchNovelActivity::class.java).setup().get()
        search.findViewById<TextView>(R.id.edit_query).text = word
        click(search.findViewById(R.id.tv_search))
        val books = search.findViewById<RecyclerView>(R.id.recycler_book)
        waitFor { books.childCount > 0 }
        click(books.getChildAt(0))
        val intent = shadowOf(search).nextStartedActivity
        return Robolectric.buildActivity(ReadNovelActivity::class.java, intent).setup().get()
    }

    private fun content(reader: ReadNovelActivity) = reader.findViewById<TextView>(R.id.tv_content).text.toString()

    @Test
    fun aBookAddedFromSearchIsOnTheShelfAndTheReaderShowsItsChapter() {
        val reader = readFirstFound("星河")
        waitFor { content(reader).isNotEmpty() }
        // The first chapter's text, with its lines joined by \n.
        assertEquals("警报声把她从长眠中唤醒。\n舱外是一片安静的星河。", content(reader))

        val shelf = Robolectric.buildActivity(NovelListActivity::class.java).setup().get()
        waitFor { shelf.mBinding.recyclerList.childCount == 1 }
        assertEquals("星河旧梦", shelf.mBinding.recyclerList.getChildAt(0).texts().first())
    }

    @Test
    fun aChapterPickedInThePopupIsReadAndItsPositionKept() {
        val reader = readFirstFound("山海")
        waitFor { content(reader).isNotEmpty() }
        click(reader.findViewById(R.id.tv_chapter))
        // The chapter list is shown in a dialog, so it is read from the latest dialog.
        val chapters = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recycler_chapter)
        waitFor { chapters.childCount == 3 }
        // The first of the three chapters is marked selected, since it is the one being read.
        assertTrue(chapters.getChildAt(0).findViewById<View>(R.id.tv_chapter).isSelected)
        click(chapters.getChildAt(2))
        waitFor { content(reader).startsWith("海风") }
        assertEquals("第三章 海风", reader.mBinding.titleBar.titleView.text.toString())
        // The third chapter is saved as position 2, counting from 0.
        assertEquals(2, NovelShelf.box().get(reader.book.id).chapterPos)
    }
}
