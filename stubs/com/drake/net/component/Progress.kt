// Stand-in for the Net library (com.drake.net): how far a download has got.
package com.drake.net.component

class Progress(var currentByteCount: Long = 0, var totalByteCount: Long = -1) {
    /** Percent done, 0..100 (0 while the total is unknown). */
    val progress: Int
        get() = if (totalByteCount <= 0) 0 else (currentByteCount * 100 / totalByteCount).toInt()
}
