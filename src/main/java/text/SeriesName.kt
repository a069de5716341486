/*
 * Normalizes episode names with no shared state: an all-digit name loses its leading zeros,
 * Chinese numerals are summed unit by unit, and any other name is returned trimmed.
 */
package text

private const val DIGITS = "零一二三四五六七八九"

/**
 * 集数名规范化：去掉首尾空白；全为数字时去掉前导零（"01" → "1"）；
 * 中文数字转阿拉伯数字（"十二" → "12"，"一百零五" → "105"）；其他原样返回。
 */
fun normalizeSeriesName(name: String): String {
    val s = name.trim()
    if (s.isNotEmpty() && s.all { it.isDigit() }) return s.trimStart('0').ifEmpty { "0" }
    if (s.isEmpty() || !s.all { it in DIGITS || it in "十百千两" }) return s
    var total = 0
    var digit = 0
    for (c in s) {
        when (c) {
            '十' -> { total += (if (digit == 0) 1 else digit) * 10; digit = 0 }
            '百' -> { total += digit * 100; digit = 0 }
            '千' -> { total += digit * 1000; digit = 0 }
            '两' -> digit = 2
            else -> digit = DIGITS.indexOf(c)
        }
    }
    return (total + digit).toString()
}
