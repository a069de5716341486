/*
 * Shorthand logging: errors under the given or common tag, strings at debug level.
 */
package com.dalrivio.common.helper

import android.util.Log

private const val TAG = "common"

fun Throwable.log() {
    Log.e(TAG, message, this)
}

fun String.log() {
    Log.d(TAG, this)
}

fun log(e: Throwable, tag: String) {
    Log.e(tag, e.message, e)
}
