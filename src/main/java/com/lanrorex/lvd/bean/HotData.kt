package com.lanrorex.lvd.bean

/** The hot-search row of the search page. */
data class HotData(val list: List<Hot>)
