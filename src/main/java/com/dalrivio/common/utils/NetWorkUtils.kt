/*
 * Reports whether the active network is connected, using the older NetworkInfo API.
 */
package com.dalrivio.common.utils

import android.content.Context
import android.net.ConnectivityManager

object NetWorkUtils {
    @JvmStatic
    @Suppress("DEPRECATION")
    fun isConnected(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network the value is null, which compares as false.
        return manager.activeNetworkInfo?.isConnected == true
    }
}
