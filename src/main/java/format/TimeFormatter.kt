/*
 * Formats epoch milliseconds in the default time zone and locale, using a new SimpleDateFormat on
 * each call.
 */
package format

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimeFormatter {

    /** 毫秒时间戳 → "yyyy-MM-dd HH:mm"。 */
    @JvmStatic
    fun format(millis: Long): String = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(millis))
}
