/*
 * Shows byte counts in megabytes, so that 1048576 bytes becomes "1MB".
 */
package format

import java.text.DecimalFormat

object FileSizeFormatter {

    /** 字节数按 MB 显示，最多两位小数，如 1572864 → "1.5MB"。 */
    @JvmStatic
    fun format(bytes: Long): String = DecimalFormat("#.##").format(bytes / 1024.0 / 1024.0) + "MB"
}
