/*
 * Player helpers: unwrap a Context to its activity, and format a count of seconds as a clock
 * string.
 */
package app.player

import android.content.Context
import android.content.ContextWrapper
import androidx.fragment.app.FragmentActivity

/** 取出包装在 Context 里的 FragmentActivity。 */
fun Context.findActivity(): FragmentActivity {
    var context = this
    while (context !is FragmentActivity) {
        // Follows baseContext links; a context that is not a wrapper and has no activity behind it
        // ends in the exception.
        context = (context as? ContextWrapper)?.baseContext ?: throw IllegalStateException("no activity in $this")
    }
    return context
}

/** 秒数 → "mm:ss"，满一小时为 "h:mm:ss"。 */
fun Long.formatTime(): String {
    val h = this / 3600
    val m = this % 3600 / 60
    val s = this % 60
    // 3725 gives 1:02:05 and 125 gives 02:05.
    return if (h > 0) "%d:%02d:%02d".format(h, m, s) else "%02d:%02d".format(m, s)
}
