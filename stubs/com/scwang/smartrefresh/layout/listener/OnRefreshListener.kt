// Stand-in for SmartRefreshLayout 1.x's refresh listener (com.scwang.smartrefresh.layout, not served).
package com.scwang.smartrefresh.layout.listener

import com.scwang.smartrefresh.layout.api.RefreshLayout

fun interface OnRefreshListener {
    fun onRefresh(refreshLayout: RefreshLayout)
}
