/*
 * Sets a grid divider of width 10, also drawn along the list's outer edges.
 */
package com.lanrorex.lvd.ui.player.dialog

import com.drake.brv.DefaultDecoration
import com.drake.brv.annotaion.DividerOrientation

fun GridDividerConfig(): DefaultDecoration.() -> Unit = {
    setDivider(10, true)
    includeVisible = true
    orientation = DividerOrientation.GRID
}
