// Stand-in for the Net library (com.drake.net): the scope of a PageRefreshLayout's load. A failed load shows
// the layout's error (and the error toast unless caught); a load that ended without showing anything shows the
// content; the scope is cancelled when the layout leaves its window or refreshes (a load cancelled by the refresh
// leaves the refresh running).
package com.drake.net.scope

import com.drake.brv.PageRefreshLayout
import com.drake.statelayout.StateLayout
import kotlinx.coroutines.CancellationException

class PageCoroutineScope(val page: PageRefreshLayout) : NetCoroutineScope() {
    init {
        page.loadScope = this
    }

    override fun onFinally(e: Throwable?) {
        when {
            e is CancellationException -> if (page.loadScope === this) page.finish(false)
            e != null -> page.showError()
            page.state.status == StateLayout.Status.LOADING -> page.showContent()
            else -> page.finish()
        }
    }
}
