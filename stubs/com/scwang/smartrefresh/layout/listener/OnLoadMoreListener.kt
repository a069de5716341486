// Stand-in for SmartRefreshLayout 1.x's load-more listener (com.scwang.smartrefresh.layout, not served).
package com.scwang.smartrefresh.layout.listener

import com.scwang.smartrefresh.layout.api.RefreshLayout

fun interface OnLoadMoreListener {
    fun onLoadMore(refreshLayout: RefreshLayout)
}
