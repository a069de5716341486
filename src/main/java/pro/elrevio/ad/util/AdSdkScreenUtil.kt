package pro.elrevio.ad.util

import android.content.Context

object AdSdkScreenUtil {
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels
}
