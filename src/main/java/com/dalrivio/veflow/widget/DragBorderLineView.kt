/*
 * Draws white centre guides over the preview: a horizontal line across the middle and a vertical
 * one down it, each switched by its own call, which redraws.
 */
package com.dalrivio.veflow.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * Over the preview: the centre guide lines shown while a dragged item sits on the centre.
 */
class DragBorderLineView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    private val mPaint = Paint().apply { color = Color.WHITE; strokeWidth = 2f }
    private var mHorLine = false
    private var mVerLine = false

    fun drawHorLine(show: Boolean) {
        mHorLine = show
        invalidate()
    }

    fun drawVerLine(show: Boolean) {
        mVerLine = show
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // Positions are taken from the current size on every draw, so the lines stay centred after
        // the view is resized.
        if (mHorLine) canvas.drawLine(0f, height / 2f, width.toFloat(), height / 2f, mPaint)
        if (mVerLine) canvas.drawLine(width / 2f, 0f, width / 2f, height.toFloat(), mPaint)
    }
}
