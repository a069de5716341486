// Stand-in for SmartRefreshLayout 1.x's layout interface (com.scwang.smartrefresh.layout, not served), which the
// listeners are given.
package com.scwang.smartrefresh.layout.api

interface RefreshLayout
