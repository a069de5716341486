package utils

import android.util.Base64

/**
 * Reverses the play-URL encoding of the catalogue server: [text] is URL-safe Base64 of the UTF-8
 * address with every byte XORed with [key]'s bytes in turn.
 */
fun decodeUrl(text: String, key: String): String {
    val bytes = Base64.decode(text, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
    val keyBytes = key.toByteArray()
    for (i in bytes.indices) {
        bytes[i] = (bytes[i].toInt() xor keyBytes[i % keyBytes.size].toInt()).toByte()
    }
    return String(bytes)
}
