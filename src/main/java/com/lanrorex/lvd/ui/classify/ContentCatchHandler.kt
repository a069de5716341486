package com.lanrorex.lvd.ui.classify

import com.drake.net.scope.AndroidScope

object ContentCatchHandler : (AndroidScope, Throwable) -> Unit {
    /**
     * The error is dropped here, and the list stays as it was.
     */
    override fun invoke(p1: AndroidScope, p2: Throwable) {
        // Errors while loading the content are ignored
    }
}
