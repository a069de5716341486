package com.lanrorex.lvd.ui.novel

import app.collect.CollectRepository
import com.drake.net.Get
import com.lanrorex.lvd.bean.SearchRuleData
import com.lanrorex.lvd.bean.novel.rule.DBRuleBean
import kotlinx.coroutines.coroutineScope
import okhttp3.Response
import java.net.URL
import java.net.URLEncoder

/**
 * Runs the novel sources kept as [DBRuleBean] against their sites. Each rule is a regular expression (a dot
 * also matches line ends) whose first group is the value:
 * - search: the page at host + search_rule, `{key}` replaced by the word URL-encoded in the source's charset;
 *   each match of listpage_rule is one book, its group the book's link (after resultLinkPrefix); name_rule,
 *   author_rule, pic_rule (after resultImgPrefix) and description_rule are cut from that match;
 * - chapters: each match of list_rule on the book's page, group 1 the chapter's link (relative to the page),
 *   group 2 its title;
 * - content: content_rule on the chapter's page, its line breaks kept and other tags dropped.
 * Pages are read in the source's charset (UTF-8 when it has none).
 */
object NovelRuleParser {

    /** A chapter of a book: its title and page. */
    data class Chapter(val title: String, val url: String)

    fun rules(): List<DBRuleBean> = CollectRepository.boxStore!!.boxFor(DBRuleBean::class.java).all

    /** The rule of the source a book was found on. */
    fun rule(book: SearchRuleData): DBRuleBean? = rules().find { it.title == book.sourceName }

    suspend fun search(rule: DBRuleBean, word: String): List<SearchRuleData> {
        val url = rule.host.orEmpty() + rule.search_rule.orEmpty()
            .replace("{key}", URLEncoder.encode(word, charset(rule)))
        return regex(rule.listpage_rule).findAll(page(rule, url)).map { book ->
            val text = book.value
            SearchRuleData(
                title = cut(rule.name_rule, text),
                img = rule.resultImgPrefix.orEmpty() + cut(rule.pic_rule, text),
                author = cut(rule.author_rule, text),
                intro = cut(rule.description_rule, text),
                detailsUrl = rule.resultLinkPrefix.orEmpty() + book.groupValues[1],
                sourceName = rule.title
            )
        }.toList()
    }

    suspend fun chapters(rule: DBRuleBean, book: SearchRuleData): List<Chapter> {
        val url = book.detailsUrl.orEmpty()
        return regex(rule.list_rule).findAll(page(rule, url)).map {
            Chapter(it.groupValues[2].trim(), URL(URL(url), it.groupValues[1]).toString())
        }.toList()
    }

    suspend fun content(rule: DBRuleBean, chapter: Chapter): String =
        cut(rule.content_rule, page(rule, chapter.url))
            .replace(Regex("<br\\s*/?>|</p>", RegexOption.IGNORE_CASE), "\n")
            .replace(Regex("<[^>]+>"), "")
            .trim()

    private fun charset(rule: DBRuleBean): String = rule.charset?.takeIf { it.isNotEmpty() } ?: "UTF-8"

    private fun regex(rule: String?) = Regex(rule.orEmpty(), RegexOption.DOT_MATCHES_ALL)

    private fun cut(rule: String?, text: String): String =
        regex(rule).find(text)?.groupValues?.getOrNull(1)?.trim().orEmpty()

    private suspend fun page(rule: DBRuleBean, url: String): String = coroutineScope {
        Get<Response>(url).await().use { it.body!!.bytes().toString(charset(charset(rule))) }
    }
}
