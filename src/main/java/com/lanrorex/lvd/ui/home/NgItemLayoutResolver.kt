/*
 * Picks a row layout from an item's type: 4 gives the land layout, and every other value gives the
 * grid layout. The position is ignored.
 */
package com.lanrorex.lvd.ui.home

import com.lanrorex.lvd.bean.NGBean
import com.yslkjgs.azmzwtds.R

object NgItemLayoutResolver : (NGBean.Content.Model, Int) -> Int {
    override fun invoke(item: NGBean.Content.Model, position: Int): Int = when (item.type) {
        1 -> R.layout.ng_grid_item
        4 -> R.layout.ng_land_item
        else -> R.layout.ng_grid_item
    }
}
