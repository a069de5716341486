package com.lanrorex.lvd.bean

/** GET v1.home/morevod: one page of a "more" list and its title. */
data class HomeMoreData(
    val type_name: String = "",
    val morevodList: List<Morevod> = emptyList()
)
