/*
 * Clips the image's drawing to a rounded rectangle the size of the view.
 */
package com.welvivio.core.weight

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.welvivio.core.R

/** ImageView with rounded corners (radius from app:filletRadius, 5dp by default). */
class FilletImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    private val radius: Float
    private val path = Path()

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.FilletImageView)
        // The default is 5dp in pixels, e.g. 15px at density 3; getDimension already converts an
        // attribute value to pixels.
        radius = ta.getDimension(R.styleable.FilletImageView_filletRadius, 5 * resources.displayMetrics.density)
        ta.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        path.reset()
        // Rebuilt on every draw so that the clip follows size changes.
        path.addRoundRect(0f, 0f, width.toFloat(), height.toFloat(), radius, radius, Path.Direction.CW)
        // save and restore keep the clip from reaching anything drawn after this view's content.
        canvas.save()
        canvas.clipPath(path)
        super.onDraw(canvas)
        canvas.restore()
    }
}
