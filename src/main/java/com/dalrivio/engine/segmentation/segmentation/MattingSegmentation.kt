/*
 * Runs a Mattinger matting model as a segmentation engine and returns its output bitmap through
 * either a listener or a suspending call. create must run before either process method, and
 * release closes the model and clears the field. Both paths report code 0 when no model exists and
 * code 1 when the result has no data.
 */
package com.dalrivio.engine.segmentation.segmentation

import android.graphics.Bitmap

import com.vecore.matting.InputImage
import com.vecore.matting.Mattinger
import com.vecore.matting.MattingerFactory
import com.dalrivio.engine.bean.EngineException
import com.dalrivio.engine.bean.config.MattingSegmentationConfig
import com.dalrivio.engine.listener.OnEngineSegmentationListener
import com.dalrivio.engine.segmentation.SegmentationEngine

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * 抠图
 */
class MattingSegmentation(config: MattingSegmentationConfig) : SegmentationEngine(config) {
    private var mMattinger: Mattinger? = null
    override fun create() {
        // Closing any earlier model first means calling create again does not leave the previous
        // Mattinger open.
        release()
        val config = config as MattingSegmentationConfig
        mMattinger =
            MattingerFactory.getMattinger(
                MattingerFactory.MattingerOption()
                    .setModel(config.mode, config.binPath, config.protoPath)
            )
    }

    override fun release() {
        mMattinger?.close()
        mMattinger = null
    }

    override fun asyncProcess(bitmap: Bitmap, listener: OnEngineSegmentationListener) {
        // If mMattinger is null, the safe-call chain yields null and the elvis branch reports code
        // 0 with "uninitialized".
        mMattinger?.process(com.vecore.matting.InputImage.fromBitmap(bitmap))?.addOnSuccessListener {
            if (it.data != null) {
                val tmp = Bitmap.createBitmap(it.data)
                it.data.recycle()
                listener.onSuccess(tmp)
            } else {
                listener.onFail(1, "未识别")
            }
        }?.addOnFailureListener {
            // The error code is the exception's hash code, so callers cannot compare it against
            // fixed values.
            listener.onFail(it.hashCode(), it.toString())
        } ?: listener.onFail(0, "uninitialized")
    }

    override suspend fun syncProcess(bitmap: Bitmap) = suspendCancellableCoroutine {
        if (mMattinger == null) {
            it.resumeWithException(EngineException(0, "uninitialized"))
            return@suspendCancellableCoroutine
        }
        // A null result and a result with null data both resume with an EngineException of code 1;
        // processSync runs on the caller's thread inside the suspend block.
        mMattinger!!.processSync(InputImage.fromBitmap(bitmap))?.data?.let { data ->
            val tmp = Bitmap.createBitmap(data)
            data.recycle()
            it.resume(tmp)
        } ?: it.resumeWithException(EngineException(1, "未识别"))
    }
}
