package util

import java.security.MessageDigest

/** 作缓存目录名/键用的摘要：字符串的 MD5（32 位小写十六进制）。 */
fun String.toCacheKey(): String =
    MessageDigest.getInstance("MD5").digest(toByteArray()).joinToString("") { "%02x".format(it) }
