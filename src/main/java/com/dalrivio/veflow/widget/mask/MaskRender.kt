package com.dalrivio.veflow.widget.mask

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import com.vecore.models.MaskObject

/**
 * Draws one mask shape over the media it masks and moves it. The key frame keeps the shape's
 * centre as an offset from the media's centre and its size, both as fractions of the media, its
 * angle and corner radius; the outline points are written as fractions of the media.
 */
abstract class MaskRender(context: Context) {
    val keyframe = MaskObject.KeyFrame()
    private val mMediaRect = RectF()
    private var mMediaAngle = 0f
    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = context.resources.displayMetrics.density * 2
    }

    /**
     * [showRect]: the media's place as fractions of [containerRect] (pixels); [angle]: the media's
     * rotation.
     */
    fun init(showRect: RectF, containerRect: RectF, angle: Int) {
        mMediaRect.set(
            containerRect.left + showRect.left * containerRect.width(),
            containerRect.top + showRect.top * containerRect.height(),
            containerRect.left + showRect.right * containerRect.width(),
            containerRect.top + showRect.bottom * containerRect.height()
        )
        mMediaAngle = angle.toFloat()
        updatePoints()
    }

    /** The shape's box in pixels, before rotation. */
    protected fun shapeRect(): RectF {
        val cx = mMediaRect.centerX() + keyframe.center.x * mMediaRect.width()
        val cy = mMediaRect.centerY() + keyframe.center.y * mMediaRect.height()
        val w = keyframe.size.width * mMediaRect.width() / 2
        val h = keyframe.size.height * mMediaRect.height() / 2
        return RectF(cx - w, cy - h, cx + w, cy + h)
    }

    /** The turn of the shape (the media's and its own angle) about the centre of [rect]. */
    private fun rotation(rect: RectF) = Matrix().apply { setRotate(mMediaAngle + keyframe.angle, rect.centerX(), rect.centerY()) }

    /** The shape's outline in [rect] (pixels, unrotated); the whole media width where a shape has no ends. */
    protected abstract fun path(rect: RectF, media: RectF): Path

    fun draw(canvas: Canvas) {
        val rect = shapeRect()
        val path = path(rect, mMediaRect)
        path.transform(rotation(rect))
        canvas.drawPath(path, mPaint)
    }

    /** Moves the shape by [dx], [dy] pixels. */
    fun move(dx: Float, dy: Float) {
        if (mMediaRect.isEmpty) return
        keyframe.center = PointF(
            keyframe.center.x + dx / mMediaRect.width(),
            keyframe.center.y + dy / mMediaRect.height()
        )
        updatePoints()
    }

    private fun updatePoints() {
        if (mMediaRect.isEmpty) return
        val rect = shapeRect()
        val corners = floatArrayOf(rect.left, rect.top, rect.right, rect.top, rect.right, rect.bottom, rect.left, rect.bottom)
        rotation(rect).mapPoints(corners)
        keyframe.setPointFList((0 until 4).map {
            PointF((corners[it * 2] - mMediaRect.left) / mMediaRect.width(), (corners[it * 2 + 1] - mMediaRect.top) / mMediaRect.height())
        })
    }
}
