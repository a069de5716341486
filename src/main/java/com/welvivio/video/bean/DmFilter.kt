/*
 * Holds a list of filter strings, empty unless one is passed.
 */
package com.welvivio.video.bean

data class DmFilter(val filter: List<String> = emptyList())
