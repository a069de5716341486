/*
 * Draws ticks one STEP apart across the padded width, a taller marker at the current value and the
 * value as text with one decimal and an "x". Drags snap to the nearest multiple of STEP. Down
 * reports the start with the value unchanged, moves report only when the snapped value changes,
 * and up or cancel snap to the lift point and report the end. setValue clamps the value but does
 * not snap it.
 */
package com.dalrivio.veflow.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.roundToInt

/**
 * A ruler for a value from [MIN] to [MAX] in steps of [STEP]: ticks, a marker at the value and its
 * text; a finger drag moves the value and reports start, each step and end.
 */
class SeekBarRulerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    interface OnSeekListener {
        fun onSeek(value: Float)
        fun onSeekStart(value: Float)
        fun onSeekEnd(value: Float)
    }

    private val mTickPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.GRAY; strokeWidth = 2f }
    private val mMarkPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE; strokeWidth = 4f; textSize = 28f }
    private var mListener: OnSeekListener? = null
    private var mValue = 1f

    fun setOnSeekListener(listener: OnSeekListener?) {
        mListener = listener
    }

    fun setValue(value: Float) {
        // Out-of-range values are pulled to the ends, e.g. 3 becomes 2 and 0.2 becomes 0.5.
        mValue = value.coerceIn(MIN, MAX)
        invalidate()
    }

    fun getValue(): Float = mValue

    private fun xOf(value: Float): Float =
        paddingLeft + (width - paddingLeft - paddingRight) * (value - MIN) / (MAX - MIN)

    private fun valueOf(x: Float): Float {
        // Example: with width 300 and no padding, x = 75 gives fraction 0.25, value 0.5 + 0.375 =
        // 0.875 and 8.75 steps, which rounds to 9, so the value is about 0.9. The width is kept at
        // least 1 for an unmeasured view.
        val fraction = ((x - paddingLeft) / (width - paddingLeft - paddingRight).coerceAtLeast(1)).coerceIn(0f, 1f)
        return (((MIN + fraction * (MAX - MIN)) / STEP).roundToInt() * STEP)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val bottom = height.toFloat()
        var tick = MIN
        // The half-step slack lets float accumulation still reach the tick at MAX, so 16 ticks are
        // drawn from 0.5 to 2.0.
        while (tick <= MAX + STEP / 2) {
            val x = xOf(tick)
            canvas.drawLine(x, bottom * 0.6f, x, bottom, mTickPaint)
            tick += STEP
        }
        val x = xOf(mValue)
        canvas.drawLine(x, bottom * 0.4f, x, bottom, mMarkPaint)
        // Formats with the default locale, so the decimal separator follows it.
        canvas.drawText(String.format("%.1fx", mValue), x, bottom * 0.35f, mMarkPaint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Keeps a scrolling parent from taking over the horizontal drag.
                parent?.requestDisallowInterceptTouchEvent(true)
                mListener?.onSeekStart(mValue)
            }
            MotionEvent.ACTION_MOVE -> {
                val value = valueOf(event.x)
                // Comparing after snapping makes onSeek fire once per step crossed, not on every
                // move event.
                if (value != mValue) {
                    setValue(value)
                    mListener?.onSeek(mValue)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Up or cancel always snaps to the lift point and reports the end, even if the
                // value did not change.
                setValue(valueOf(event.x))
                mListener?.onSeekEnd(mValue)
            }
        }
        return true
    }

    companion object {
        private const val MIN = 0.5f
        private const val MAX = 2f
        private const val STEP = 0.1f
    }
}
