package com.dalrivio.veflow.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * A row of colour swatches (in a horizontal scroll view): a tap picks one and reports its colour
 * and index; the picked one is ringed while [showSelect] is on.
 */
class ColorDragView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    private val mSize = 36 * resources.displayMetrics.density
    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val mRingPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = 2 * resources.displayMetrics.density
    }
    private var mListener: ((color: Int, index: Int) -> Unit)? = null

    var showSelect = false
        set(value) {
            field = value
            invalidate()
        }

    /** The picked swatch, -1 for none. */
    var selectIndex = -1
        set(value) {
            field = value
            invalidate()
        }

    fun setChangedListener(listener: (color: Int, index: Int) -> Unit) {
        mListener = listener
    }

    /**
     * Picks the swatch of [color] (none when it is not among them); answers where that swatch
     * starts, for scrolling it into view.
     */
    fun setSelectColor(color: Int): Int {
        selectIndex = COLORS.indexOf(color)
        return (selectIndex.coerceAtLeast(0) * mSize).toInt()
    }

    /** The picked colour, black when none is picked. */
    fun getColor(): Int = COLORS.getOrNull(selectIndex) ?: Color.BLACK

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension((COLORS.size * mSize).toInt(), resolveSize(mSize.toInt(), heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val radius = mSize / 2 - mRingPaint.strokeWidth * 2
        COLORS.forEachIndexed { index, color ->
            mPaint.color = color
            val x = index * mSize + mSize / 2
            canvas.drawCircle(x, height / 2f, radius, mPaint)
            if (showSelect && index == selectIndex) canvas.drawCircle(x, height / 2f, mSize / 2 - mRingPaint.strokeWidth, mRingPaint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            val index = (event.x / mSize).toInt()
            if (index in COLORS.indices) {
                selectIndex = index
                mListener?.invoke(COLORS[index], index)
            }
        }
        return true
    }

    companion object {
        private val COLORS = intArrayOf(
            Color.WHITE, Color.BLACK, Color.GRAY, Color.RED, 0xFFFF9800.toInt(), Color.YELLOW,
            Color.GREEN, Color.CYAN, Color.BLUE, 0xFF9C27B0.toInt(), Color.MAGENTA
        )
    }
}
