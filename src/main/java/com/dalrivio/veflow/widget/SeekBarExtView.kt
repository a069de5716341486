/*
 * Draws the standard seek bar, then writes a whole-number label at the thumb's horizontal position
 * near the top edge, showing the offset plus the progress. Hiding the label is one-way, because no
 * call shows it again.
 */
package com.dalrivio.veflow.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar

/**
 * A slider that shows its value over the thumb (the progress counted from [setLeftValue] at the
 * left end), unless the prompt is hidden.
 */
class SeekBarExtView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatSeekBar(context, attrs) {

    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
        textSize = 10 * resources.displayMetrics.scaledDensity
    }
    private var mHidePrompt = false
    private var mLeftValue = 0f

    fun setHidePrompt() {
        mHidePrompt = true
        invalidate()
    }

    fun setLeftValue(value: Float) {
        mLeftValue = value
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!mHidePrompt) {
            // Example: padding 10 on each side, width 220, max 100 and progress 50 give x = 10 +
            // 200 * 50 / 100 = 110. Max is raised to at least 1 to avoid dividing by zero.
            val x = paddingLeft + (width - paddingLeft - paddingRight) * progress / max.coerceAtLeast(1).toFloat()
            // A baseline at text-size height keeps the label just inside the top. With a left
            // value of -50 and progress 60 it shows 10, and toInt truncates toward zero.
            canvas.drawText((mLeftValue + progress).toInt().toString(), x, mPaint.textSize, mPaint)
        }
    }
}
