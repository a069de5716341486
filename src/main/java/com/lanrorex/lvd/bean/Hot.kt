package com.lanrorex.lvd.bean

/** One entry of the hot-search list: its rank from 1 and the video name. */
data class Hot(val num: Int, val name: String)
