/*
 * Supplies a color span in the orange resource color for each text match; INSTANCE is kept for
 * reuse.
 */
package com.lanrorex.lvd.ui.mine.register

import com.drake.spannable.span.ColorSpan
import com.yslkjgs.azmzwtds.R
import utils.ColorUtils

class OrangeSpanProvider : (MatchResult) -> Any {
    override fun invoke(p1: MatchResult): Any {
        return ColorSpan(ColorUtils.getColor(R.color.orange))
    }
    companion object {
        val INSTANCE = OrangeSpanProvider()
    }
}
