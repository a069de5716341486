package pro.elrevio.ad.util

import java.math.BigDecimal
import java.math.RoundingMode

/** Exact division, rounded half up to a number of decimals. */
object AdSdkBigDecimalUtil {
    private const val DEFAULT_SCALE = 10

    fun div(v1: Double, v2: Double): Double = div(v1, v2, DEFAULT_SCALE)

    fun div(v1: Double, v2: Double, scale: Int): Double =
        BigDecimal.valueOf(v1).divide(BigDecimal.valueOf(v2), scale, RoundingMode.HALF_UP).toDouble()

    fun div(v1: Int, v2: Double, scale: Int): Double = div(v1.toDouble(), v2, scale)
}
