/*
 * Waits half a second, then moves the details activity to the stored index.
 */
package com.lanrorex.lvd.ui.player

import kotlinx.coroutines.delay

class DetailsRewardVideoDelay(
    private val activity: DetailsActivity,
    private val index: Int
) {

    suspend fun run() {
        delay(500)
        activity.goto(index)
    }
}
