package com.lanrorex.lvd.ui.novel

import app.collect.CollectRepository
import backend.SettledTest
import backend.TestBackend
import com.lanrorex.lvd.bean.novel.rule.DBRuleBean
import org.junit.BeforeClass

/** A screen test with the stand-in backend running. */
abstract class StoreScreenTest : SettledTest() {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            TestBackend.start()
        }
    }
}

/** Keeps the source of the catalogue stand-in's novel site (rules as NovelSite.kt describes them). */
fun keepStandInSource(): DBRuleBean {
    val host = TestBackend.start().baseUrl
    val rule = DBRuleBean(
        title = "书屋", host = host, charset = "gbk", search_rule = "/novel/search?q={key}",
        listpage_rule = "<div class=\"book\"><a href=\"([^\"]+)\".*?</div>", name_rule = "class=\"name\">([^<]+)<",
        author_rule = "class=\"author\">([^<]+)<", pic_rule = "<img src=\"([^\"]+)\"",
        description_rule = "class=\"intro\">([^<]*)<", resultLinkPrefix = host, resultImgPrefix = host,
        list_rule = "<dd><a href=\"([^\"]+)\">([^<]+)</a></dd>", content_rule = "<div id=\"content\">(.*?)</div>"
    )
    // boxStore!! throws if the store has not been opened yet. put stores the rule, which is then
    // returned.
    CollectRepository.boxStore!!.boxFor(DBRuleBean::class.java).put(rule)
    return rule
}
