// Stand-in for a novel site that the video app's novel sources (DBRuleBean) are written for: HTML pages in GBK,
// served by the catalogue stand-in under /novel/ from the "novels" block of backend/catalogue.json.
//   /novel/search?q=<word, GBK URL-encoded>  books whose name or author contains the word
//   /novel/book/<id>                          the book's chapter list
//   /novel/book/<id>/<n>                      chapter n (from 1)
//   /novel/cover/<id>.png                     the book's cover
// A source for it: search_rule "/novel/search?q={key}", charset "gbk", listpage_rule '<div class="book"><a href="([^"]+)".*?</div>',
// name_rule 'class="name">([^<]+)<', author_rule 'class="author">([^<]+)<', pic_rule '<img src="([^"]+)"',
// description_rule 'class="intro">([^<]*)<', list_rule '<dd><a href="([^"]+)">([^<]+)</a></dd>',
// content_rule '<div id="content">(.*?)</div>', with the server's base URL as host and result prefixes.
package backend

import java.net.URLDecoder

class Novel(val id: Int, val name: String, val author: String, val intro: String, val chapters: List<Chapter>) {
    class Chapter(val title: String, val text: String)
}

class NovelSite(private val novels: List<Novel>) {

    /** The page at [path] (below /novel/) for the raw [query], as GBK bytes; null when there is none. */
    fun page(path: String, query: String?): ByteArray? {
        val parts = path.split("/").filter { it.isNotEmpty() }
        val html = when {
            parts == listOf("search") -> search(word(query))
            parts.size == 2 && parts[0] == "book" -> book(novel(parts[1]) ?: return null)
            parts.size == 3 && parts[0] == "book" -> {
                val novel = novel(parts[1]) ?: return null
                chapter(novel.chapters.getOrNull((parts[2].toIntOrNull() ?: 0) - 1) ?: return null)
            }
            else -> return null
        }
        return "<html><head><meta charset=\"gbk\"></head><body>\n$html</body></html>".toByteArray(CHARSET)
    }

    /** The id of the book whose cover /novel/cover/<id>.png asks for, if there is such a book. */
    fun coverId(name: String): Int? = novel(name.removeSuffix(".png"))?.id

    private fun word(query: String?): String = query.orEmpty().split("&").map { it.split("=", limit = 2) }
        .firstOrNull { it[0] == "q" }?.getOrNull(1)?.let { URLDecoder.decode(it, CHARSET) }.orEmpty()

    private fun novel(id: String) = novels.find { it.id.toString() == id }

    private fun search(word: String): String = novels
        .filter { word.isNotEmpty() && (it.name.contains(word) || it.author.contains(word)) }
        .joinToString("") {
            "<div class=\"book\"><a href=\"/novel/book/${it.id}\" class=\"name\">${it.name}</a>" +
                "<span class=\"author\">${it.author}</span><img src=\"/novel/cover/${it.id}.png\">" +
                "<p class=\"intro\">${it.intro}</p></div>\n"
        }

    private fun book(novel: Novel): String = "<h1>${novel.name}</h1><dl>\n" + novel.chapters.withIndex()
        .joinToString("") { (i, c) -> "<dd><a href=\"/novel/book/${novel.id}/${i + 1}\">${c.title}</a></dd>\n" } + "</dl>\n"

    private fun chapter(chapter: Novel.Chapter): String =
        "<h1>${chapter.title}</h1><div id=\"content\">${chapter.text.replace("\n", "<br/>")}</div>\n"

    companion object {
        val CHARSET = charset("GBK")
    }
}
