/*
 * Styles the search list divider with width 1 and the app's lineColor.
 */
package com.lanrorex.lvd.ui.search

import com.drake.brv.DefaultDecoration
import com.yslkjgs.azmzwtds.R
import utils.ColorUtils

object SearchDividerInit : (DefaultDecoration) -> Unit {
    override fun invoke(decoration: DefaultDecoration) {
        decoration.setDivider(1)
        decoration.setColor(ColorUtils.getColor(R.color.lineColor))
    }
}
