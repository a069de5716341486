package pro.elrevio.ad.util

import android.content.Context

object AdSdkScreenUtil {
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    fun getScreenWidthDp(context: Context): Int = AdSdkUnitUtil.px2dp(context, getScreenWidth(context))
}
