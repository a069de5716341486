// Stand-in for the Spannable library (com.drake.spannable): an image in the text, centred on the line,
// with an optional size and side margins.
package com.drake.spannable.span

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan
import java.lang.ref.WeakReference

class CenterImageSpan(context: Context, resourceId: Int) : ImageSpan(context, resourceId) {
    /** Size in px; 0 keeps the drawable's own size. */
    var drawableWidth = 0
    var drawableHeight = 0
    val drawableMargin = Rect()

    /** The sized drawable; clear it after changing the size. */
    var drawableRef: WeakReference<Drawable>? = null

    override fun getDrawable(): Drawable = drawableRef?.get() ?: super.getDrawable().also {
        it.setBounds(
            0, 0,
            if (drawableWidth > 0) drawableWidth else it.intrinsicWidth,
            if (drawableHeight > 0) drawableHeight else it.intrinsicHeight
        )
        drawableRef = WeakReference(it)
    }

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val bounds = drawable.bounds
        if (fm != null) {
            val font = paint.fontMetricsInt
            val center = (font.descent + font.ascent) / 2
            fm.ascent = minOf(font.ascent, center - bounds.height() / 2)
            fm.descent = maxOf(font.descent, center + bounds.height() / 2)
            fm.top = fm.ascent
            fm.bottom = fm.descent
        }
        return bounds.width() + drawableMargin.left + drawableMargin.right
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val d = drawable
        val font = paint.fontMetricsInt
        canvas.save()
        canvas.translate(x + drawableMargin.left, (y + (font.descent + font.ascent) / 2 - d.bounds.height() / 2).toFloat())
        d.draw(canvas)
        canvas.restore()
    }
}
