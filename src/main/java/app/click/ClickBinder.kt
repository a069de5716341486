/*
 * Throttles clicks, with one timer for each onClick call that all of its views share.
 */
package app.click

import android.os.SystemClock
import android.view.View

/**
 * 防重复点击：同一个监听在 [INTERVAL] 毫秒内只响应第一次点击。
 */
object ClickBinder {

    const val INTERVAL = 500L

    @JvmStatic
    fun onClick(listener: View.OnClickListener, vararg views: View) {
        // A tap at 1200 ms after one accepted at 1000 ms is dropped (200 < 500), even when it
        // lands on another view of the same call.
        var last = 0L
        val throttled = View.OnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (now - last >= INTERVAL) {
                last = now
                listener.onClick(it)
            }
        }
        views.forEach { it.setOnClickListener(throttled) }
    }
}

fun View.throttleClick(block: View.() -> Unit) = ClickBinder.onClick({ it.block() }, this)
