/*
 * A bottom sheet over ReadNovelActivity that lists the book's chapters in a vertical list. Each
 * row is bound by ChapterPopupBinder, which receives both the adapter and this popup. reader and
 * data are public so that helpers such as ChapterClickHandler can reach the reader and the book's
 * state.
 */
package com.lanrorex.lvd.ui.dialog

import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.lanrorex.lvd.bean.SearchRuleData
import com.lanrorex.lvd.databinding.ChapterPopupBinding
import com.lanrorex.lvd.ui.novel.NovelRuleParser
import com.lanrorex.lvd.ui.novel.ReadNovelActivity
import com.lxj.xpopup.core.BottomPopupView
import com.yslkjgs.azmzwtds.R

/** The chapters of the book being read ([data]), the current one marked; a chapter is read on click. */
class ChapterPopup(
    val reader: ReadNovelActivity,
    val data: SearchRuleData,
    private val chapters: List<NovelRuleParser.Chapter>
) : BottomPopupView(reader) {

    override fun getImplLayoutId(): Int = R.layout.chapter_popup

    override fun onCreate() {
        super.onCreate()
        ChapterPopupBinding.bind(popupImplView).recyclerChapter.apply {
            linear().setup {
                addType<NovelRuleParser.Chapter>(R.layout.chapter_popup_item)
                onBind(ChapterPopupBinder(this, this@ChapterPopup))
            }.models = chapters
            // Scrolls to the stored chapterPos after the models are set, so the current chapter is
            // on screen when the popup opens.
            scrollToPosition(data.chapterPos)
        }
    }
}
