// Stand-in for the Net library (com.drake.net): download progress callback, called on the main thread
// at most once every [interval] ms and once at the end.
package com.drake.net.interfaces

import com.drake.net.component.Progress

abstract class ProgressListener(val interval: Long = 500) {
    internal var lastTime = 0L

    abstract fun onProgress(p: Progress)
}
