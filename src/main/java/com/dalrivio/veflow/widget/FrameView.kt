/*
 * Draws a white border just inside its bounds, on top of its children, while the view is selected,
 * and redraws whenever the selected state is set.
 */
package com.dalrivio.veflow.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * An item's frame: a border drawn round it while it is selected.
 */
class FrameView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val mPaint = Paint().apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        // Two density-independent pixels, e.g. 2 * 3.0 density = 6 px.
        strokeWidth = 2 * resources.displayMetrics.density
    }

    init {
        // FrameLayout starts with will-not-draw set, and this clears it so the view's own draw
        // pass runs.
        setWillNotDraw(false)
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        if (isSelected) {
            // The rectangle is inset by half the stroke so the whole stroke lands inside the view:
            // a 6 px stroke is drawn from 3 to width - 3 and covers 0..width.
            val half = mPaint.strokeWidth / 2
            canvas.drawRect(half, half, width - half, height - half, mPaint)
        }
    }
}
