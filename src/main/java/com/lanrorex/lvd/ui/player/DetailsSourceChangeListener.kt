/*
 * Passes both source-change arguments unchanged to the player activity's changeSource.
 */
package com.lanrorex.lvd.ui.player

class DetailsSourceChangeListener(
    private val activity: PlayerActivity
) : (Int, Int) -> Unit {
    override fun invoke(p1: Int, p2: Int) {
        activity.changeSource(p1, p2)
    }

}
