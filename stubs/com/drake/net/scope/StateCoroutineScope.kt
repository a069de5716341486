// Stand-in for the Net library (com.drake.net): the scope of a StateLayout's load. A failed load shows the
// error view (and the error toast unless caught); a load that ended while the loading view shows shows the
// content; the scope is cancelled when the layout leaves its window.
package com.drake.net.scope

import com.drake.statelayout.StateLayout
import kotlinx.coroutines.CancellationException

class StateCoroutineScope(val state: StateLayout) : NetCoroutineScope() {
    override fun onFinally(e: Throwable?) {
        when {
            e is CancellationException -> Unit
            e != null -> state.showError()
            state.status == StateLayout.Status.LOADING -> state.showContent()
        }
    }
}
