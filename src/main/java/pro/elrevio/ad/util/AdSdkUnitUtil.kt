package pro.elrevio.ad.util

import android.content.Context

object AdSdkUnitUtil {
    fun dp2px(context: Context, dp: Int): Int = dp2px(context, dp.toFloat())

    fun dp2px(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    fun px2dp(context: Context, px: Int): Int = (px / context.resources.displayMetrics.density + 0.5f).toInt()
}
