/*
 * Loads the shelf book by its id and stamps its time, so the shelf lists it first. A state
 * layout's refresh callback does the fetching: it looks up the source rule, gets the chapter list
 * once and shows the chapter at chapterPos. readChapter stores a new position and calls
 * showLoading, which runs that refresh again for the new chapter.
 */
package com.lanrorex.lvd.ui.novel

import android.os.Bundle
import app.click.ClickBinder
import com.drake.net.utils.scope
import com.drake.serialize.intent.bundle
import com.lanrorex.lvd.base.LBaseActivity
import com.lanrorex.lvd.bean.SearchRuleData
import com.lanrorex.lvd.databinding.ActivityReadNovelBinding
import com.lanrorex.lvd.ui.dialog.ChapterPopup
import com.lxj.xpopup.XPopup
import com.yslkjgs.azmzwtds.R

/** The reader of a shelf book (extra "id"): the chapter at its chapterPos, fetched through its source's rules. */
class ReadNovelActivity : LBaseActivity<ActivityReadNovelBinding>(R.layout.activity_read_novel) {

    val id: Long by bundle(0L)

    lateinit var book: SearchRuleData

    private var chapters: List<NovelRuleParser.Chapter> = emptyList()

    override fun initView(savedInstanceState: Bundle?) {
        // The extra must be the id of a stored book. The default of 0 is not one.
        book = NovelShelf.box().get(id)
        book.time = System.currentTimeMillis()
        NovelShelf.box().put(book)
        mBinding.apply {
            setTitleView(titleBar)
            titleBar.titleView.text = book.title
            ClickBinder.onClick({
                XPopup.Builder(this@ReadNovelActivity).asCustom(ChapterPopup(this@ReadNovelActivity, book, chapters)).show()
            }, tvChapter)
            stateRead.onRefresh {
                scope {
                    val rule = NovelRuleParser.rule(book)!!
                    // The chapter list is fetched only the first time and kept. The chapter popup
                    // is handed whatever list is held when it opens, which is empty before the
                    // first load finishes.
                    if (chapters.isEmpty()) chapters = NovelRuleParser.chapters(rule, book)
                    // chapterPos indexes the fetched list directly. For example, position 0 is the
                    // first chapter the list rule matched on the book's page.
                    val chapter = chapters[book.chapterPos]
                    titleBar.titleView.text = chapter.title
                    tvContent.text = NovelRuleParser.content(rule, chapter)
                }
            }.showLoading()
        }
    }

    /** Reads chapter [position] and keeps it as the book's position. */
    fun readChapter(position: Int) {
        book.chapterPos = position
        NovelShelf.box().put(book)
        mBinding.stateRead.showLoading()
    }
}
