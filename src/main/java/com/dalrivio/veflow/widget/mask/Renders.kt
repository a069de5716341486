/*
 * Concrete mask shapes for MaskRender. Each one builds its outline inside the unrotated shape box,
 * and the base class then turns that outline by the media's and the key frame's angles before
 * stroking it. Only the two line shapes read the media box, so that they can run past its edges.
 * The other shapes fit the box, so the key frame's size scales them.
 */
package com.dalrivio.veflow.widget.mask

import android.content.Context
import android.graphics.Path
import android.graphics.RectF
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

/** No mask: nothing to draw. */
class NoneRender(context: Context) : MaskRender(context) {
    /**
     * An empty path, so draw strokes nothing, while the base class still writes the box's corners
     * into the key frame.
     */
    override fun path(rect: RectF, media: RectF) = Path()
}

/** A line across the media through the centre: one side is kept. */
class LinearRender(context: Context) : MaskRender(context) {
    override fun path(rect: RectF, media: RectF) = Path().apply {
        // The line runs from one media width left of the media to one width right of it, three
        // widths long at the box's centre height, so before rotation both ends lie outside the
        // media.
        moveTo(media.left - media.width(), rect.centerY())
        lineTo(media.right + media.width(), rect.centerY())
    }
}

/** A band between two lines across the media. */
class MirrorRender(context: Context) : MaskRender(context) {
    override fun path(rect: RectF, media: RectF) = Path().apply {
        // There are two lines, at the box's top and bottom edges, each reaching one media width
        // past either side; the key frame's height fraction sets how thick the band is.
        moveTo(media.left - media.width(), rect.top)
        lineTo(media.right + media.width(), rect.top)
        moveTo(media.left - media.width(), rect.bottom)
        lineTo(media.right + media.width(), rect.bottom)
    }
}

/** An ellipse. */
class CircularRender(context: Context) : MaskRender(context) {
    /**
     * The oval fills the box, so equal size fractions on non-square media still give an ellipse:
     * 0.5 by 0.5 on 1920x1080 media draws 960x540.
     */
    override fun path(rect: RectF, media: RectF) = Path().apply { addOval(rect, Path.Direction.CW) }
}

/** A rectangle with the key frame's corner radius (a fraction of the shorter side). */
class RectangleRender(context: Context) : MaskRender(context) {
    override fun path(rect: RectF, media: RectF) = Path().apply {
        // Example: cornerRadius 0.5 on a 200x100 box gives 0.5 * 100 / 2 = 25 px, and 1 gives 50,
        // which turns the short sides into half circles.
        val radius = keyframe.cornerRadius * minOf(rect.width(), rect.height()) / 2
        addRoundRect(rect, radius, radius, Path.Direction.CW)
    }
}

/** A four-cornered shape on the box's corners. */
class QuadrilateralRender(context: Context) : MaskRender(context) {
    override fun path(rect: RectF, media: RectF) = Path().apply {
        // Traces the corners clockwise on screen, in the same order that updatePoints writes them.
        moveTo(rect.left, rect.top)
        lineTo(rect.right, rect.top)
        lineTo(rect.right, rect.bottom)
        lineTo(rect.left, rect.bottom)
        close()
    }
}

/** A five-pointed star. */
class FiveStarRender(context: Context) : MaskRender(context) {
    override fun path(rect: RectF, media: RectF) = Path().apply {
        // Ten vertices alternate between outer points (radius 1, on the box edge) and inner points
        // (radius 0.4), 36 degrees apart.
        for (i in 0 until 10) {
            val radius = if (i % 2 == 0) 1f else 0.4f
            // Starting at -π/2 puts vertex 0 at the top middle: for a 100x100 box centred at (50,
            // 50), i=0 gives (50, 0), and i=1 at -54 degrees with radius 0.4 gives about (61.8,
            // 33.8).
            val a = -PI / 2 + i * PI / 5
            // Width and height scale separately, so a non-square box stretches the star.
            val x = rect.centerX() + (cos(a) * radius * rect.width() / 2).toFloat()
            val y = rect.centerY() + (sin(a) * radius * rect.height() / 2).toFloat()
            if (i == 0) moveTo(x, y) else lineTo(x, y)
        }
        close()
    }
}

/** A heart. */
class LoveRender(context: Context) : MaskRender(context) {
    override fun path(rect: RectF, media: RectF) = Path().apply {
        val w = rect.width()
        val h = rect.height()
        // Starts at the dip between the two lobes, 30% of the way down the box's centre line.
        moveTo(rect.centerX(), rect.top + h * 0.3f)
        // Right half: the control points sit above the box and past its right edge, and the curve
        // ends at the bottom centre, which is the heart's tip.
        cubicTo(rect.left + w * 0.9f, rect.top - h * 0.1f, rect.right + w * 0.2f, rect.top + h * 0.55f, rect.centerX(), rect.bottom)
        // The left half mirrors the right about the centre line (0.9w to 0.1w, right + 0.2w to
        // left - 0.2w) and returns to the start point.
        cubicTo(rect.left - w * 0.2f, rect.top + h * 0.55f, rect.left + w * 0.1f, rect.top - h * 0.1f, rect.centerX(), rect.top + h * 0.3f)
        close()
    }
}
