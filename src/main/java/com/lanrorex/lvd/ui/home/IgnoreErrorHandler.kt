package com.lanrorex.lvd.ui.home

import com.drake.net.scope.a_2

/**
 * Swallows every error: nothing is logged or rethrown.
 */
object IgnoreErrorHandler : Function2<a_2, Throwable, Unit> {
    override fun invoke(receiver: a_2, it: Throwable) {}
}
