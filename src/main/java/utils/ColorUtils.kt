/*
 * Resolves color resources against the App context, and converts dp to px by screen density, with
 * 0.5 added so that truncation rounds to nearest.
 */
package utils

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.lanrorex.lvd.App

object ColorUtils {

    @JvmStatic
    fun getColor(@ColorRes res: Int): Int = ContextCompat.getColor(App.getContext(), res)
}

/** dp 转 px（按应用的屏幕密度，四舍五入）。 */
fun dp2px(dp: Number): Int = (dp.toFloat() * App.getContext().resources.displayMetrics.density + 0.5f).toInt()
