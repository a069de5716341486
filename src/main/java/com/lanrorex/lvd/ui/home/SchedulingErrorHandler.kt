package com.lanrorex.lvd.ui.home

import com.drake.net.scope.AndroidScope
import com.lanrorex.lvd.databinding.FragmentSchedulingBinding

/** A failed load of the week shows the schedule's error view (tapping it loads again). */
class SchedulingErrorHandler(private val binding: FragmentSchedulingBinding) : (AndroidScope, Throwable) -> Unit {
    override fun invoke(scope: AndroidScope, e: Throwable) {
        binding.stateScheduling.showError()
    }
}
