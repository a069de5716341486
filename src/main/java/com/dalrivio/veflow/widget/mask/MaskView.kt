package com.dalrivio.veflow.widget.mask

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.vecore.models.MaskObject

/**
 * The overlay on the preview that shows the picture-in-picture's mask through its [MaskRender];
 * a finger drag moves the mask and reports the new key frame.
 */
class MaskView(context: Context?, attrs: AttributeSet?) : View(context, attrs) {

    interface OnMaskListener {
        fun onDown()
        fun onChange(frame: MaskObject.KeyFrame?)
    }

    private var mListener: OnMaskListener? = null
    private var mRender: MaskRender? = null
    private var mLastX = 0f
    private var mLastY = 0f

    /** The shown mask's key frame; null before a render is set. */
    val keyFrame: MaskObject.KeyFrame?
        get() = mRender?.keyframe

    fun setListener(listener: OnMaskListener?) {
        mListener = listener
    }

    fun setMaskRender(render: MaskRender) {
        mRender = render
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        mRender?.draw(canvas)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val render = mRender ?: return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                mLastX = event.x
                mLastY = event.y
                mListener?.onDown()
            }
            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                render.move(event.x - mLastX, event.y - mLastY)
                mLastX = event.x
                mLastY = event.y
                invalidate()
                mListener?.onChange(render.keyframe)
            }
        }
        return true
    }
}
