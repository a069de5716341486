/*
 * Waits half a second, then calls the fragment's startDown.
 */
package com.lanrorex.lvd.ui.player.fragment

import kotlinx.coroutines.delay

internal suspend fun startDownDelayCoroutine(fragment: PlayerFragment) {
    delay(500)
    fragment.startDown()
}
