package com.lanrorex.lvd.ui.novel

import app.collect.CollectRepository
import com.lanrorex.lvd.bean.SearchRuleData
import com.lanrorex.lvd.bean.SearchRuleData_
import io.objectbox.Box
import io.objectbox.query.QueryBuilder

/** The novel shelf: the books kept as [SearchRuleData], the one read last first. */
object NovelShelf {

    fun box(): Box<SearchRuleData> = CollectRepository.boxStore!!.boxFor(SearchRuleData::class.java)

    fun books(): List<SearchRuleData> = box().query().orderDesc(SearchRuleData_.time).build().find()

    /** Puts a book found by search on the shelf (a book already there is kept, with its position); returns it. */
    fun add(book: SearchRuleData): SearchRuleData {
        val kept = box().query()
            .equal(SearchRuleData_.detailsUrl, book.detailsUrl.orEmpty(), QueryBuilder.StringOrder.CASE_SENSITIVE)
            .build().findFirst() ?: book
        kept.time = System.currentTimeMillis()
        box().put(kept)
        return kept
    }
}
