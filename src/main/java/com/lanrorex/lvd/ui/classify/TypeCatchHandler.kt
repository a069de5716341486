package com.lanrorex.lvd.ui.classify

import com.drake.net.scope.AndroidScope

object TypeCatchHandler : (AndroidScope, Throwable) -> Unit {
    /**
     * If the types request fails, await throws, so getContent is never called.
     */
    override fun invoke(p1: AndroidScope, p2: Throwable) {
        // Errors while loading the types are ignored
    }
}
