/*
 * Gives each list divider a thickness of 1 and the line colour from the app's colour resources.
 */
package com.lanrorex.lvd.ui.player.fragment

import com.drake.brv.DefaultDecoration
import com.yslkjgs.azmzwtds.R
import utils.ColorUtils

object DividerConfigurator : (DefaultDecoration) -> Unit {
    override fun invoke(decoration: DefaultDecoration) {
        decoration.setDivider(1)
        decoration.setColor(ColorUtils.getColor(R.color.lineColor))
    }
}
