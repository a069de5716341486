package com.dalrivio.engine.segmentation

import android.graphics.Bitmap
import com.dalrivio.engine.listener.OnEngineSegmentationListener

/**
 * An engine that separates a picture's parts (matting) with the model its [config] names.
 */
abstract class SegmentationEngine(val config: Any) {

    abstract fun create()

    abstract fun release()

    abstract fun asyncProcess(bitmap: Bitmap, listener: OnEngineSegmentationListener)

    abstract suspend fun syncProcess(bitmap: Bitmap): Bitmap
}
