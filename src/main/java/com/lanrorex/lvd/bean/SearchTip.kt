package com.lanrorex.lvd.bean

/** A suggestion shown while typing a search. */
data class SearchTip(val name: String = "")
