// Stand-in for Umeng analytics (com.umeng.commonsdk), a closed SDK: start-up calls that do nothing.
package com.umeng.commonsdk

import android.content.Context

object UMConfigure {
    const val DEVICE_TYPE_PHONE = 1

    @JvmStatic
    fun preInit(context: Context, appKey: String?, channel: String?) {}

    @JvmStatic
    fun init(context: Context, appKey: String?, channel: String?, deviceType: Int, pushSecret: String?) {}
}
