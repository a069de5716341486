package com.lanrorex.lvd.bean

import java.io.Serializable

/** A comic of the find page's comic section; its pages are read by id. */
data class Comic(val id: Int = 0, val name: String = "", val pic: String = "") : Serializable

data class ComicList(val comic_list: List<Comic> = emptyList())

/** The picture URLs of a comic's pages, in reading order. */
data class ComicPages(val pages: List<String> = emptyList())
