package com.lanrorex.lvd.bean

/** The search-history row of the search page: a title over the latest searches. */
data class HistoryData(val title: String, val historyList: List<SearchHistoryBean>)
