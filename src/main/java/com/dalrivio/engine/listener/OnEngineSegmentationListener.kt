package com.dalrivio.engine.listener

import android.graphics.Bitmap
import java.nio.ByteBuffer

/**
 * The answer of a segmentation: the matted picture (as a bitmap or its pixels) or the failure.
 */
interface OnEngineSegmentationListener {
    fun onSuccess(bitmap: Bitmap)
    fun onSuccess(buffer: ByteBuffer, width: Int, height: Int)
    fun onFail(code: Int, msg: String)
}
