/*
 * Writes each message to Logcat at debug level under one tag; a null message is logged as the text
 * null.
 */
package log

import android.util.Log

/** 调试日志，统一的 tag。 */
object Logger {
    private const val TAG = "lvd"

    @JvmStatic
    fun log(msg: Any?) {
        Log.d(TAG, msg.toString())
    }
}
