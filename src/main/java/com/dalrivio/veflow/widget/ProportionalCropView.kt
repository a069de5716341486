package com.dalrivio.veflow.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.vecore.models.MediaObject

/**
 * The crop frame over the preview. The media is fitted into the view; the frame keeps a ratio
 * (or is free) and can be dragged inside the media. Rectangles are fractions: of the view for
 * where the media shows, of the media for the crop.
 */
class ProportionalCropView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    interface OnProportionalListener {
        fun onAsp(asp: Float)
        fun onChange(rect: RectF)
        fun getAngle(): Int
        fun getMediaSize(): IntArray
        fun onDown()
    }

    private var mListener: OnProportionalListener? = null
    private val mShadowPaint = Paint().apply { color = Color.argb(128, 0, 0, 0) }
    private val mFramePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = 3f
    }

    /** Where the media shows in the view (fractions of the view). */
    private val mShowRectF = RectF(0f, 0f, 1f, 1f)

    /** The crop (fractions of the media). */
    private val mCropRectF = RectF(0f, 0f, 1f, 1f)
    private var mFree = false
    private var mLastX = 0f
    private var mLastY = 0f

    fun setListener(listener: OnProportionalListener) {
        mListener = listener
    }

    fun setShadowColor(color: Int) {
        mShadowPaint.color = color
        invalidate()
    }

    /**
     * Fits [media] into the view, starts with [oldCrop] (or a centred frame of [asp] when it is
     * the whole media) and answers where the media shows.
     */
    fun init(asp: Float, oldCrop: RectF, oldShow: RectF, media: MediaObject): RectF {
        val mediaAsp = mediaAsp()
        val viewAsp = if (height > 0) width.toFloat() / height else 1f
        if (mediaAsp > viewAsp) {
            val h = viewAsp / mediaAsp
            mShowRectF.set(0f, (1 - h) / 2, 1f, (1 + h) / 2)
        } else {
            val w = mediaAsp / viewAsp
            mShowRectF.set((1 - w) / 2, 0f, (1 + w) / 2, 1f)
        }
        if (oldCrop.width() < 1f || oldCrop.height() < 1f) mCropRectF.set(oldCrop) else setCropAsp(asp)
        invalidate()
        return RectF(mShowRectF)
    }

    fun setFree(free: Boolean) {
        mFree = free
    }

    /**
     * The largest centred frame of real ratio [asp] (width / height in pixels) in the media.
     */
    fun setCropAsp(asp: Float) {
        val relative = asp / mediaAsp()
        if (relative <= 1f) {
            mCropRectF.set((1 - relative) / 2, 0f, (1 + relative) / 2, 1f)
        } else {
            val h = 1 / relative
            mCropRectF.set(0f, (1 - h) / 2, 1f, (1 + h) / 2)
        }
        mListener?.onAsp(asp)
        invalidate()
    }

    /** [0] the frame in view pixels, [1] the crop as fractions of the media. */
    fun getCropRectF(): Array<RectF> = arrayOf(frameInView(), RectF(mCropRectF))

    private fun mediaAsp(): Float {
        val size = mListener?.getMediaSize() ?: return 1f
        val turned = (mListener?.getAngle() ?: 0) % 180 != 0
        return if (size[1] == 0 || size[0] == 0) 1f else if (turned) size[1].toFloat() / size[0] else size[0].toFloat() / size[1]
    }

    private fun frameInView(): RectF {
        val media = RectF(mShowRectF.left * width, mShowRectF.top * height, mShowRectF.right * width, mShowRectF.bottom * height)
        return RectF(
            media.left + mCropRectF.left * media.width(), media.top + mCropRectF.top * media.height(),
            media.left + mCropRectF.right * media.width(), media.top + mCropRectF.bottom * media.height()
        )
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                mLastX = event.x
                mLastY = event.y
                mListener?.onDown()
            }
            MotionEvent.ACTION_MOVE -> {
                val mediaWidth = mShowRectF.width() * width
                val mediaHeight = mShowRectF.height() * height
                if (mediaWidth > 0 && mediaHeight > 0) {
                    val dx = ((event.x - mLastX) / mediaWidth).coerceIn(-mCropRectF.left, 1 - mCropRectF.right)
                    val dy = ((event.y - mLastY) / mediaHeight).coerceIn(-mCropRectF.top, 1 - mCropRectF.bottom)
                    mCropRectF.offset(dx, dy)
                    invalidate()
                }
                mLastX = event.x
                mLastY = event.y
            }
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val frame = frameInView()
        val shadow = Path().apply {
            fillType = Path.FillType.EVEN_ODD
            addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
            addRect(frame, Path.Direction.CW)
        }
        canvas.drawPath(shadow, mShadowPaint)
        canvas.drawRect(frame, mFramePaint)
    }
}
