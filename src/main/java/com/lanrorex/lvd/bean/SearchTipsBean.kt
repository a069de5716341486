package com.lanrorex.lvd.bean

/** GET v1.search/tips. */
data class SearchTipsBean(val tips: List<SearchTip> = emptyList())
