/*
 * Reads the device's ANDROID_ID from secure settings through the activity's content resolver.
 */
package com.lanrorex.lvd.ui.mine.register

import android.app.Activity
import android.provider.Settings

/** 登录时附带的设备码（ANDROID_ID），取不到时为 null。 */
object LogCodeProvider {
    @JvmStatic
    fun get(activity: Activity): String? =
        Settings.Secure.getString(activity.contentResolver, Settings.Secure.ANDROID_ID)
}
