/*
 * Draws an editable frame around the selected item over the preview and turns touches on it into
 * moves, scales, rotations and handle taps reported to an OnDragListener. The frame is kept as an
 * unrotated rectangle plus an angle in degrees about its centre; hit tests turn the touch back by
 * that angle so they can use the plain rectangle. ACTION_DOWN picks a mode from the handle or area
 * hit, moves past a small slop apply it and report each new rectangle, and the lift either ends
 * the drag or reports a tap. Optional sub-areas, in fractions of the frame, are drawn inside it
 * and can be tapped.
 */
package com.dalrivio.veflow.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dalrivio.veflow.bean.info.AreaInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The frame over the preview around the selected item (subtitle, sticker, mosaic, picture in
 * picture, sky): dragging inside it moves the item, the lower right handle rotates and scales it
 * (or stretches it freely when proportions are enabled), the upper left handle deletes it and the
 * upper right one edits it. A tap is reported with whether it hit the frame. Coordinates are the
 * view's own pixels.
 */
public class DragView extends View {

    /**
     * Receives the frame's changes; calls come from onTouchEvent on the UI thread.
     */
    public interface OnDragListener {
        /**
         * The frame moved to [rectF] with [angle] degrees.
         */
        boolean onRectChange(RectF rectF, float angle);

        /**
         * Sent once per drag, on the first move past the slop, and only when the touch began on
         * the rotate handle or inside the frame.
         */
        void onTouchDown();

        /**
         * Sent when such a drag ends by lifting or cancelling; a tap never triggers it.
         */
        void onTouchUp();

        /**
         * A tap: [isSelected] when it hit the current frame.
         */
        void onClick(boolean isSelected, float x, float y);

        void onEdit();

        void onDelete();

        /**
         * Sent with 0 when the lower left handle is touched while its control is on.
         */
        void onAlign(int align);

        /**
         * The index of the sub-area hit by a tap inside the frame; it arrives before onClick.
         */
        void onClickOther(int position);

        float getWidth();

        float getHeight();
    }

    /**
     * What the current gesture does: nothing (it began outside the frame or on a tap handle), move
     * the frame, or rotate and scale it from the lower right handle.
     */
    private static final int MODE_NONE = 0;
    private static final int MODE_MOVE = 1;
    private static final int MODE_ROTATE = 2;

    /**
     * Handle radius, 12 dp in pixels; a touch within 1.5 times it hits the handle, so at density 2
     * the radius is 24 px and the hit distance 36 px.
     */
    private final float mHandle;
    /**
     * How far (4 dp) the finger must travel from the down point before the gesture counts as a
     * drag instead of a tap.
     */
    private final float mTouchSlop;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mHandlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnDragListener listener;
    /**
     * The frame in view pixels before rotation; while it is empty nothing is drawn and touches
     * only produce unselected taps.
     */
    private final RectF showRect = new RectF();
    /**
     * Rotation in degrees about the frame's centre, applied when drawing and reversed in hit
     * tests.
     */
    private float angle = 0f;
    private boolean ctrRotation = true;
    private boolean ctrDelete = true;
    private boolean ctrAlign = false;
    private boolean ctrEdit = true;
    private boolean control = false;
    private boolean enabledAngle = true;
    /**
     * When on, the lower right handle stretches the frame freely instead of scaling and turning
     * it.
     */
    private boolean enabledProportion = false;
    private boolean hideTrisectionLine = true;
    private boolean hideSuggestion = false;
    private boolean limitArea = false;
    /**
     * Sub-areas as fractions of the frame (0 to 1 across its width and height), drawn and
     * tap-tested only while otherShow is set.
     */
    private List<AreaInfo> otherAreaList = new ArrayList<>();
    private boolean otherShow = false;
    /**
     * The sub-area drawn with the solid paint; the others are dashed, and -1 highlights none.
     */
    private int otherIndex = -1;

    private int mMode = MODE_NONE;
    /**
     * Whether this touch has passed the slop; on lift it decides between ending a drag and
     * reporting a tap.
     */
    private boolean mMoved = false;
    private float mDownX;
    private float mDownY;
    /**
     * The previous handled position; moves add only the change since it, so the frame follows the
     * finger step by step.
     */
    private float mLastX;
    private float mLastY;
    /**
     * Snapshot taken at ACTION_DOWN; rotating and scaling are worked out from it, so each move is
     * measured against the gesture's start rather than added up.
     */
    private final RectF mStartRect = new RectF();
    private float mStartAngle;
    private float mStartDistance;
    private float mStartTouchAngle;

    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mHandle = 12 * density;
        mTouchSlop = 4 * density;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeWidth(2 * density);
        mDashPaint.setStyle(Paint.Style.STROKE);
        mDashPaint.setColor(Color.WHITE);
        mDashPaint.setStrokeWidth(density);
        mDashPaint.setPathEffect(new DashPathEffect(new float[]{4 * density, 4 * density}, 0));
        mHandlePaint.setColor(Color.WHITE);
    }

    public OnDragListener getListener() {
        return listener;
    }

    public void setListener(OnDragListener listener) {
        this.listener = listener;
    }

    public RectF getShowRect() {
        return showRect;
    }

    /**
     * An empty rectangle hides the frame.
     */
    public void setShowRect(RectF rect) {
        // Copies the values, so later changes to the caller's rectangle do not move the frame.
        showRect.set(rect);
        invalidate();
    }

    public void setData(RectF rect, float angle) {
        showRect.set(rect);
        this.angle = angle;
        invalidate();
    }

    /**
     * [angle] in whole degrees (a media's show angle).
     */
    public void setData(RectF rect, int angle) {
        setData(rect, (float) angle);
    }

    /**
     * Moves the frame while it is dragged (a snap to a guide line).
     */
    public void setMoveShowRect(float left, float top, float right, float bottom) {
        showRect.set(left, top, right, bottom);
        invalidate();
    }

    public PointF getCenter() {
        return new PointF(showRect.centerX(), showRect.centerY());
    }

    public int getOtherIndex() {
        return otherIndex;
    }

    public void setOtherIndex(int otherIndex) {
        this.otherIndex = otherIndex;
        invalidate();
    }

    public boolean isOtherShow() {
        return otherShow;
    }

    public void setOtherShow(boolean otherShow) {
        this.otherShow = otherShow;
        invalidate();
    }

    public List<AreaInfo> getOtherAreaList() {
        return otherAreaList;
    }

    public void setOtherAreaList(List<AreaInfo> list) {
        // The list itself is kept, not copied, so the caller's later changes show on the next draw
        // or tap.
        otherAreaList = list;
        invalidate();
    }

    public void setCtrRotation(boolean show) {
        ctrRotation = show;
    }

    public void setCtrDelete(boolean show) {
        ctrDelete = show;
    }

    public void setCtrAlign(boolean show) {
        ctrAlign = show;
    }

    public void setCtrEdit(boolean show) {
        ctrEdit = show;
    }

    public void setControl(boolean show) {
        control = show;
    }

    public void setEnabledAngle(boolean enabled) {
        enabledAngle = enabled;
    }

    public void setEnabledProportion(boolean enabled) {
        enabledProportion = enabled;
    }

    public void setHideTrisectionLine(boolean hide) {
        hideTrisectionLine = hide;
    }

    public void setHideSuggestion(boolean hide) {
        hideSuggestion = hide;
    }

    /**
     * Keeps the frame's centre inside the view while it is dragged.
     */
    public void setLimitArea(boolean limit, int type) {
        limitArea = limit;
    }

    public void recycler() {
        // Afterward touches report nothing, and no sub-areas are drawn or tested.
        listener = null;
        otherAreaList = new ArrayList<>();
    }

    /**
     * The point turned by [degrees] about the frame's centre.
     */
    private float[] rotate(float x, float y, float degrees) {
        float[] point = {x, y};
        Matrix matrix = new Matrix();
        // The pivot is the frame's current centre, which moves as the frame is dragged.
        matrix.setRotate(degrees, showRect.centerX(), showRect.centerY());
        matrix.mapPoints(point);
        return point;
    }

    /** A corner of the unrotated frame where it is shown, turned by the frame's angle. */
    private float[] corner(float x, float y) {
        // With the frame centred at (100,100) and an angle of 90, the corner (80,80) maps to
        // (120,80).
        return rotate(x, y, angle);
    }

    /**
     * The touch point turned back by the frame's angle, so it can be tested against the
     * unrotated frame.
     */
    private float[] unrotate(float x, float y) {
        // Turning (120,80) back by 90 about (100,100) gives (80,80) again.
        return rotate(x, y, -angle);
    }

    private boolean near(float[] point, float x, float y) {
        // With a 24 px handle, a touch 30 px from the corner hits it and one 40 px away does not.
        return Math.hypot(point[0] - x, point[1] - y) <= mHandle * 1.5f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Every gesture starts afresh: no mode, not moved, and both reference points at
                // the down position.
                mDownX = mLastX = x;
                mDownY = mLastY = y;
                mMoved = false;
                mMode = MODE_NONE;
                // With no frame the gesture is still consumed, so lifting without moving reports a
                // tap with isSelected false.
                if (showRect.isEmpty()) {
                    return true;
                }
                // Handles are tested in a fixed order, delete, edit, align, then rotate, so the
                // earlier wins where they overlap on a small frame. These taps fire at once on the
                // down event and leave the mode at none, so lifting without moving then also sends
                // onClick with isSelected false.
                if (ctrDelete && near(corner(showRect.left, showRect.top), x, y)) {
                    if (listener != null) {
                        listener.onDelete();
                    }
                    return true;
                }
                if (ctrEdit && near(corner(showRect.right, showRect.top), x, y)) {
                    if (listener != null) {
                        listener.onEdit();
                    }
                    return true;
                }
                if (ctrAlign && near(corner(showRect.left, showRect.bottom), x, y)) {
                    if (listener != null) {
                        listener.onAlign(0);
                    }
                    return true;
                }
                // Taken before the mode is chosen, so the rotate maths starts from the frame as it
                // was under the finger.
                mStartRect.set(showRect);
                mStartAngle = angle;
                if (ctrRotation && near(corner(showRect.right, showRect.bottom), x, y)) {
                    mMode = MODE_ROTATE;
                    // The finger's distance from the centre now, the reference that scale 1 stands
                    // for.
                    mStartDistance = (float) Math.hypot(x - showRect.centerX(), y - showRect.centerY());
                    mStartTouchAngle = touchAngle(x, y);
                } else {
                    // The finger is turned back by the angle first, so a tilted frame is hit where
                    // it is drawn.
                    float[] point = unrotate(x, y);
                    if (showRect.contains(point[0], point[1])) {
                        mMode = MODE_MOVE;
                    }
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // Until the finger leaves the slop circle around the down point nothing changes;
                // once it has, every later move is handled.
                if (!mMoved && Math.hypot(x - mDownX, y - mDownY) < mTouchSlop) {
                    return true;
                }
                // Only the first real move of a gesture that started on the frame signals a drag
                // start.
                if (mMode != MODE_NONE && !mMoved && listener != null) {
                    listener.onTouchDown();
                }
                mMoved = true;
                if (mMode == MODE_MOVE) {
                    float dx = x - mLastX;
                    float dy = y - mLastY;
                    // Moving from (50,50) to (53,48) shifts the frame by (3,-2).
                    showRect.offset(dx, dy);
                    if (limitArea) {
                        // Only the centre is clamped to 0..width and 0..height, so the frame can
                        // still overhang an edge by up to half its size.
                        float cx = Math.max(0, Math.min(getWidth(), showRect.centerX()));
                        float cy = Math.max(0, Math.min(getHeight(), showRect.centerY()));
                        showRect.offset(cx - showRect.centerX(), cy - showRect.centerY());
                    }
                } else if (mMode == MODE_ROTATE) {
                    rotateScale(x, y);
                }
                mLastX = x;
                mLastY = y;
                if (mMode != MODE_NONE && listener != null) {
                    // A copy is passed, so the listener cannot change the frame through it.
                    listener.onRectChange(new RectF(showRect), angle);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A lift after a drag ends it; without a drag only a real ACTION_UP, not a cancel,
                // counts as a tap.
                if (mMoved) {
                    if (mMode != MODE_NONE && listener != null) {
                        listener.onTouchUp();
                    }
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP && listener != null) {
                    // Sub-areas are tested only when the tap fell inside the frame.
                    if (otherShow && mMode == MODE_MOVE) {
                        int other = otherAt(x, y);
                        if (other >= 0) {
                            listener.onClickOther(other);
                        }
                    }
                    listener.onClick(mMode == MODE_MOVE, x, y);
                }
                mMode = MODE_NONE;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    private float touchAngle(float x, float y) {
        // Direction from the start centre to the point in degrees, -180 to 180, from the positive
        // x axis and growing clockwise on screen.
        return (float) Math.toDegrees(Math.atan2(y - mStartRect.centerY(), x - mStartRect.centerX()));
    }

    /**
     * The lower right handle: scales about the centre by the change of distance and turns by the
     * change of direction; with proportions enabled the corner follows the finger instead.
     */
    private void rotateScale(float x, float y) {
        if (enabledProportion) {
            float[] point = unrotate(x, y);
            // The corner stays at least one handle radius right of and below the fixed upper left
            // corner, so the frame cannot collapse or flip.
            float right = Math.max(point[0], mStartRect.left + mHandle);
            float bottom = Math.max(point[1], mStartRect.top + mHandle);
            showRect.set(mStartRect.left, mStartRect.top, right, bottom);
            return;
        }
        float distance = (float) Math.hypot(x - mStartRect.centerX(), y - mStartRect.centerY());
        // Grabbed 100 px from the centre and dragged out to 150 px gives scale 1.5, so a 200×100
        // start frame becomes 300×150 about the same centre; a zero start distance keeps scale 1.
        float scale = mStartDistance > 0 ? distance / mStartDistance : 1f;
        float halfWidth = mStartRect.width() * scale / 2;
        float halfHeight = mStartRect.height() * scale / 2;
        showRect.set(mStartRect.centerX() - halfWidth, mStartRect.centerY() - halfHeight,
                mStartRect.centerX() + halfWidth, mStartRect.centerY() + halfHeight);
        if (enabledAngle) {
            // The angle grows by how far the finger turned about the centre: moving from 10° to
            // 40° adds 30 to the start angle.
            angle = mStartAngle + touchAngle(x, y) - mStartTouchAngle;
        }
    }

    /**
     * The index of the other area (fractions of the frame) under the tap, or -1.
     */
    private int otherAt(float x, float y) {
        float[] point = unrotate(x, y);
        for (int i = 0; i < otherAreaList.size(); i++) {
            if (area(otherAreaList.get(i)).contains(point[0], point[1])) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Maps a fractional sub-area onto the unrotated frame: left 0.5 on a frame from x 100 to 300
     * gives 200.
     */
    private RectF area(AreaInfo info) {
        RectF rect = info.getRectF();
        return new RectF(showRect.left + rect.left * showRect.width(),
                showRect.top + rect.top * showRect.height(),
                showRect.left + rect.right * showRect.width(),
                showRect.top + rect.bottom * showRect.height());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (showRect.isEmpty()) {
            return;
        }
        // Third-lines span the whole view, not the frame, and show only during a gesture that
        // began on the frame.
        if (!hideTrisectionLine && mMode != MODE_NONE) {
            for (int i = 1; i < 3; i++) {
                canvas.drawLine(getWidth() * i / 3f, 0, getWidth() * i / 3f, getHeight(), mDashPaint);
                canvas.drawLine(0, getHeight() * i / 3f, getWidth(), getHeight() * i / 3f, mDashPaint);
            }
        }
        canvas.save();
        // Everything after this is drawn in the frame's turned space, so the handles sit on the
        // rotated corners that corner() tests.
        canvas.rotate(angle, showRect.centerX(), showRect.centerY());
        canvas.drawRect(showRect, mPaint);
        if (otherShow) {
            for (int i = 0; i < otherAreaList.size(); i++) {
                canvas.drawRect(area(otherAreaList.get(i)), i == otherIndex ? mPaint : mDashPaint);
            }
        }
        if (ctrDelete) {
            canvas.drawCircle(showRect.left, showRect.top, mHandle, mHandlePaint);
        }
        if (ctrEdit) {
            canvas.drawCircle(showRect.right, showRect.top, mHandle, mHandlePaint);
        }
        if (ctrAlign) {
            canvas.drawCircle(showRect.left, showRect.bottom, mHandle, mHandlePaint);
        }
        if (ctrRotation) {
            canvas.drawCircle(showRect.right, showRect.bottom, mHandle, mHandlePaint);
        }
        canvas.restore();
    }
}
