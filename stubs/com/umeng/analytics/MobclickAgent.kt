// Stand-in for Umeng analytics (com.umeng.analytics), a closed SDK: records nothing, only lets the
// callers run.
package com.umeng.analytics

import android.content.Context

object MobclickAgent {
    /** Called before the app kills its own process. */
    @JvmStatic
    fun onKillProcess(context: Context) {}
}
