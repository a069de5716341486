package pro.elrevio.ad.util

import android.util.Log

object AdSdkLogger {
    /** Logs [msg] and returns it, so callers can pass it on as an error message. */
    fun e(msg: String): String {
        Log.e("AdSdk", msg)
        return msg
    }
}
