/*
 * Styles a BRV DefaultDecoration as a grid divider: 5 dp gaps between cells, with includeVisible
 * also drawing the outer edges.
 */
package com.lanrorex.lvd.ui.player.fragment

import com.drake.brv.DefaultDecoration

object GridDividerDecor : (DefaultDecoration) -> Unit {
    override fun invoke(decoration: DefaultDecoration) {
        decoration.run {
            setDivider(5, true)
            includeVisible = true
            orientation = com.drake.brv.annotaion.DividerOrientation.GRID
        }
    }
}
