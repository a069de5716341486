/*
 * Draws a white ring arc, 4 pixels wide. Its sweep follows the value given to setRound, and every
 * setRound call schedules a redraw.
 */
package com.dalrivio.common.widget.loading

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * Round progress ring drawn at [setProgress].
 */
class LoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = 4f
    }
    private var mProgress = 0

    fun setRound(round: Int) {
        mProgress = round
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Insetting the oval by the full stroke width keeps the stroked arc inside the view's
        // bounds.
        val inset = mPaint.strokeWidth
        // The arc starts at the top (-90°) and sweeps 360 * value / 100 degrees: 25 gives 90°, 100
        // a full ring.
        canvas.drawArc(RectF(inset, inset, width - inset, height - inset), -90f, 360f * mProgress / 100, false, mPaint)
    }
}
