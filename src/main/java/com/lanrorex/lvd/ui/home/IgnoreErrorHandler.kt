/*
 * Error handler that ignores every error, doing nothing with it.
 */
package com.lanrorex.lvd.ui.home

import com.drake.net.scope.AndroidScope

object IgnoreErrorHandler : Function2<AndroidScope, Throwable, Unit> {
    override fun invoke(receiver: AndroidScope, it: Throwable) {}
}
