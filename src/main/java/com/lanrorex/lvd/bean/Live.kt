package com.lanrorex.lvd.bean

/** A live channel of the find page's live section: its stream is played from [url]. */
data class Live(val id: Int = 0, val name: String = "", val pic: String = "", val url: String = "")

data class LiveList(val live_list: List<Live> = emptyList())
