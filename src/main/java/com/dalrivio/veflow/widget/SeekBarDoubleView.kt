/*
 * Draws a gray track with up to two white circular thumbs, turns touches into values in min..max
 * and tells every registered listener. The left thumb's position grows from the left end and the
 * right thumb's from the right end, both on the same scale. On down, one thumb is chosen for the
 * whole gesture, then down, each move and up set that thumb's value and report it. Setting min or
 * max does not redraw, and values from the setters are clamped only when drawn.
 */
package com.dalrivio.veflow.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

/**
 * Two values on one bar between [setMinValue] and [setMaxValue]: the left one counted from the
 * start, the right one from the end (an entrance and an exit duration). A drag moves the thumb
 * nearer the finger.
 */
class SeekBarDoubleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    interface OnDoubleDragListener {
        fun onDown()
        fun onUp()
        fun onLeft(pro: Float)
        fun onRight(pro: Float)
    }

    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeWidth = 2 * resources.displayMetrics.density }
    /**
     * The 8 dp radius also insets the track at both ends so that a thumb at either extreme fits
     * fully in the view.
     */
    private val mRadius = 8 * resources.displayMetrics.density
    private val mListeners = ArrayList<OnDoubleDragListener>()
    private var mMin = 0f
    private var mMax = 1f
    private var mDrawLeft = true
    private var mDrawRight = true
    /**
     * Chosen on ACTION_DOWN and kept until the gesture ends.
     */
    private var mDragLeft = true

    /**
     * Holds the value as given by the setter, unclamped, while drags always store a value inside
     * min..max.
     */
    var leftProgress = 0f
        private set
    var rightProgress = 0f
        private set

    fun setMinValue(value: Float) {
        mMin = value
    }

    fun setMaxValue(value: Float) {
        mMax = value
    }

    fun setLeftProgress(value: Float) {
        leftProgress = value
        invalidate()
    }

    fun setRightProgress(value: Float) {
        rightProgress = value
        invalidate()
    }

    fun setIsDrawLeft(draw: Boolean) {
        mDrawLeft = draw
        invalidate()
    }

    fun setIsDrawRight(draw: Boolean) {
        mDrawRight = draw
        invalidate()
    }

    fun addDoubleListener(listener: OnDoubleDragListener) {
        mListeners.add(listener)
    }

    /**
     * The distance thumb centres can travel, kept at least 1 so a narrow or unmeasured view never
     * divides by zero.
     */
    private val barWidth get() = (width - 2 * mRadius).coerceAtLeast(1f)

    private fun fraction(value: Float) = ((value - mMin) / (mMax - mMin)).coerceIn(0f, 1f)

    private fun leftX() = mRadius + barWidth * fraction(leftProgress)

    /**
     * Mirrors leftX from the right end, e.g. width 216, radius 8, bar 200 and fraction 0.25 give x
     * = 216 - 8 - 50 = 158.
     */
    private fun rightX() = width - mRadius - barWidth * fraction(rightProgress)

    override fun onDraw(canvas: Canvas) {
        val y = height / 2f
        mPaint.color = Color.GRAY
        canvas.drawLine(mRadius, y, width - mRadius, y, mPaint)
        mPaint.color = Color.WHITE
        if (mDrawLeft) canvas.drawCircle(leftX(), y, mRadius, mPaint)
        if (mDrawRight) canvas.drawCircle(rightX(), y, mRadius, mPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // With both thumbs hidden, the touch is not consumed and passes on to other views.
        if (!mDrawLeft && !mDrawRight) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Left wins when only it is shown, or when both are shown and the finger is at
                // least as near the left thumb (ties go left). Otherwise the right thumb is
                // dragged.
                mDragLeft = mDrawLeft && (!mDrawRight || abs(event.x - leftX()) <= abs(event.x - rightX()))
                mListeners.forEach { it.onDown() }
                // The chosen thumb jumps to the finger on down.
                move(event.x)
            }
            MotionEvent.ACTION_MOVE -> move(event.x)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // The lift point is applied before onUp, so listeners see the final value first.
                move(event.x)
                mListeners.forEach { it.onUp() }
            }
        }
        return true
    }

    private fun move(x: Float) {
        // Example: width 216, radius 8, bar 200, min 0, max 10, dragging the right thumb at x = 58
        // gives (216 - 8 - 58) / 200 = 0.75, so the value is 7.5.
        val value = ((if (mDragLeft) x - mRadius else width - mRadius - x) / barWidth).coerceIn(0f, 1f) * (mMax - mMin) + mMin
        if (mDragLeft) {
            leftProgress = value
            mListeners.forEach { it.onLeft(value) }
        } else {
            rightProgress = value
            mListeners.forEach { it.onRight(value) }
        }
        invalidate()
    }
}
