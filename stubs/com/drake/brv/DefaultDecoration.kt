// Stand-in for the BRV library (com.drake.brv.DefaultDecoration): an ItemDecoration that spaces the items of a list
// or grid by a divider width and paints the gaps in the divider colour (transparent unless set).
package com.drake.brv

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.annotaion.DividerOrientation
import kotlin.math.roundToInt

class DefaultDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    var orientation = DividerOrientation.HORIZONTAL

    /** Also put dividers before the first and after the last item (for GRID: along the outer edges). */
    var includeVisible = false

    private var size = 1
    private val paint = Paint().apply { color = Color.TRANSPARENT }

    /** Divider width in px, or in dp when [dp] is true. */
    fun setDivider(width: Int = 1, dp: Boolean = false) {
        size = if (dp) (width * context.resources.displayMetrics.density).roundToInt() else width
    }

    fun setColor(@ColorInt color: Int) {
        paint.color = color
    }

    fun setColorRes(@ColorRes color: Int) {
        paint.color = ContextCompat.getColor(context, color)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val manager = parent.layoutManager
        if (orientation == DividerOrientation.GRID) {
            if (manager !is LinearLayoutManager) {
                // e.g. a flexbox: half a divider on each side of every item
                val half = size / 2
                outRect.set(half, half, half, half)
                return
            }
            val spans = (manager as? GridLayoutManager)?.spanCount ?: 1
            // Every item is taken as one span, so a GridLayoutManager's SpanSizeLookup is ignored
            // here, whereas BRV reads the span index and group from it.
            val column = position % spans
            if (includeVisible) {
                outRect.left = size - column * size / spans
                outRect.right = (column + 1) * size / spans
                if (position < spans) outRect.top = size
                outRect.bottom = size
            } else {
                outRect.left = column * size / spans
                outRect.right = size - (column + 1) * size / spans
                if (position >= spans) outRect.top = size
            }
            return
        }
        val last = position == state.itemCount - 1
        val after = if (last && !includeVisible) 0 else size
        val before = if (position == 0 && includeVisible) size else 0
        if ((manager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL) {
            outRect.set(before, 0, after, 0)
        } else {
            outRect.set(0, before, 0, after)
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (paint.color == Color.TRANSPARENT) return
        val bounds = Rect()
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            parent.getDecoratedBoundsWithMargins(child, bounds)
            val left = child.left.toFloat()
            val top = child.top.toFloat()
            val right = child.right.toFloat()
            val bottom = child.bottom.toFloat()
            canvas.drawRect(bounds.left.toFloat(), bounds.top.toFloat(), bounds.right.toFloat(), top, paint)
            canvas.drawRect(bounds.left.toFloat(), bottom, bounds.right.toFloat(), bounds.bottom.toFloat(), paint)
            canvas.drawRect(bounds.left.toFloat(), top, left, bottom, paint)
            canvas.drawRect(right, top, bounds.right.toFloat(), bottom, paint)
        }
    }
}
