package com.lanrorex.lvd.bean

/** A game of the find page's game section: a web page at [url]. */
data class Game(val id: Int = 0, val name: String = "", val intro: String = "", val pic: String = "", val url: String = "")

data class GameList(val game_list: List<Game> = emptyList())
