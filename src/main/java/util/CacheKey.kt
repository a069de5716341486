package util

import java.security.MessageDigest

/** 字符串的 MD5（32 位小写十六进制）：作缓存目录名/键，也作请求的 sign。 */
fun String.toCacheKey(): String =
    MessageDigest.getInstance("MD5").digest(toByteArray()).joinToString("") { "%02x".format(it) }
