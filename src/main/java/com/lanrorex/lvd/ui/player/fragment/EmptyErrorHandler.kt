package com.lanrorex.lvd.ui.player.fragment

import com.drake.net.scope.AndroidScope

/** No-op error handler for a network scope. */
object EmptyErrorHandler : Function2<AndroidScope, Throwable, Unit> {
    /**
     * Failures are dropped, so no error or retry state is shown.
     */
    override fun invoke(
        scope: AndroidScope, throwable: Throwable
    ) {
        // Do nothing
    }
}
