/*
 * Lays the labels at the centres of equal slots across the padded width, joins the first and last
 * centres with a line and puts a dot on the chosen one. The choice changes only when the finger
 * lifts, taking the nearest slot. The listener hears only of changes made by touch, never of
 * setData.
 */
package com.dalrivio.veflow.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.roundToInt

/**
 * A slider over a list of labels: the labels sit evenly along a line, a dot marks the chosen one,
 * and a touch picks the nearest label.
 */
class SeekBarListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    fun interface OnSeekBarListListener {
        fun onChanged(index: Int, value: String)
    }

    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.DKGRAY
        textAlign = Paint.Align.CENTER
        // One paint serves the line, the labels and the dot, so all three share colour, and the
        // line is 1 dp wide.
        strokeWidth = resources.displayMetrics.density
    }
    private val mList = ArrayList<String>()
    private var mIndex = 0
    private var mSeparation = 0
    private var mListener: OnSeekBarListListener? = null

    fun setData(list: List<String>, index: Int) {
        mList.clear()
        mList.addAll(list)
        // The index is clamped into the list, and an empty list gives 0.
        mIndex = index.coerceIn(0, (mList.size - 1).coerceAtLeast(0))
        invalidate()
    }

    fun setTextSize(size: Float) {
        mPaint.textSize = size
        invalidate()
    }

    /** The gap (px) between the line and the labels. */
    fun setSeparation(separation: Int) {
        mSeparation = separation
        invalidate()
    }

    fun setListener(listener: OnSeekBarListListener?) {
        mListener = listener
    }

    /** The width each label has. */
    private val step: Float
        get() = (width - paddingLeft - paddingRight).toFloat() / mList.size

    /**
     * Example: a 300 px view with no padding and 3 labels has a step of 100, so index 1 sits at
     * 100 * 1.5 = 150. Drawing and touch return before this is used when the list is empty, so the
     * division by size never runs with zero.
     */
    private fun positionX(index: Int): Float = paddingLeft + step * (index + 0.5f)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (mList.isEmpty()) return
        val lineY = height / 2f
        canvas.drawLine(positionX(0), lineY, positionX(mList.size - 1), lineY, mPaint)
        mList.forEachIndexed { index, text ->
            canvas.drawText(text, positionX(index), lineY - mSeparation, mPaint)
        }
        // The dot's radius is a third of the text size.
        canvas.drawCircle(positionX(mIndex), lineY, mPaint.textSize / 3, mPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // With no labels the touch is not consumed.
        if (mList.isEmpty()) return false
        if (event.action == MotionEvent.ACTION_UP) {
            // Example: with step 100, x = 240 gives 2.4 - 0.5 = 1.9, which rounds to index 2.
            // Touches beyond either end clamp to the first or last label.
            val index = ((event.x - paddingLeft) / step - 0.5f).roundToInt().coerceIn(0, mList.size - 1)
            if (index != mIndex) {
                mIndex = index
                invalidate()
                // The listener gets both the index and its label, after the redraw is queued.
                mListener?.onChanged(index, mList[index])
            }
        }
        return true
    }
}
