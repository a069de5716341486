// Stand-in for the XPopup library (com.lxj.xpopup): size helpers of the popups.
package com.lxj.xpopup.util

import android.content.Context

object XPopupUtils {
    /** Width of the app's window area in pixels. */
    @JvmStatic
    fun getAppWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    /** Height of the app's window area in pixels. */
    @JvmStatic
    fun getAppHeight(context: Context): Int = context.resources.displayMetrics.heightPixels
}
