/*
 * Paints a small gray dot at the default value's position, then lets the seek bar draw over it, so
 * the track and thumb cover the dot where they overlap.
 */
package com.dalrivio.veflow.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar

/**
 * The toning slider: a seek bar with a mark at the adjustment's default position.
 */
class SeekBarToningView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatSeekBar(context, attrs) {

    private val mPaint = Paint().apply { color = Color.GRAY }
    private var mDefaultValue = 0

    fun setDefaultValue(value: Int) {
        mDefaultValue = value
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // Example: default 50, max 100, width 220 and padding 10 on each side give x = 10 + 200 *
        // 50 / 100 = 110.
        val x = paddingLeft + (width - paddingLeft - paddingRight) * mDefaultValue / max.toFloat()
        canvas.drawCircle(x, height / 2f, 4f, mPaint)
        super.onDraw(canvas)
    }
}
