/*
 * Fills a bar from the left edge over the full height, in proportion to progress over max. Each
 * setter stores its value and redraws, and clamping happens only at draw time.
 */
package com.dalrivio.veflow.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.dalrivio.veflow.R

/**
 * A thin progress line: the part done of [setMaxProgress] drawn in the main colour.
 */
class LineProView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = ContextCompat.getColor(context, R.color.flow_main) }
    private var mMax = 100L
    private var mProgress = 0L

    fun setMaxProgress(max: Long) {
        mMax = max
        invalidate()
    }

    fun setProgress(progress: Long) {
        mProgress = progress
        invalidate()
    }

    fun getProgress(): Long = mProgress

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A max of zero or less draws nothing. Otherwise the fraction is clamped to 0..1: progress
        // 30 of 120 on a 200 px view fills 50 px, progress past max fills the whole width, and
        // negative progress fills none.
        if (mMax > 0) canvas.drawRect(0f, 0f, width * (mProgress.toFloat() / mMax).coerceIn(0f, 1f), height.toFloat(), mPaint)
    }
}
