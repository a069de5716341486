package com.welvivio.core.weight.kdtablelayout.widget.indicator;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.welvivio.core.weight.kdtablelayout.KDTabLayout;
import com.welvivio.core.weight.kdtablelayout.widget.KDTabIndicator;

/**
 * (Rounded) rectangle under the current tab, in a colour running from {@link #startColor} to
 * {@link #endColor}. While the pager scrolls, its start and end edges move to the next tab along
 * {@link #startInterpolator} and {@link #endInterpolator}; different curves make it stretch.
 * Sizes are in pixels.
 */
public class KDRecIndicator extends KDTabIndicator {
    public static final int GRAVITY_CENTER = 0;
    public static final int GRAVITY_BOTTOM = 1;
    public static final int GRAVITY_TOP = 2;

    public float indicatorHeight;
    /** 0: as wide as the tab less {@link #horizontalMargin} on each side. */
    public float indicatorWidth;
    public float horizontalMargin;
    /** Distance from the tab's bottom or top edge (GRAVITY_BOTTOM, GRAVITY_TOP). */
    public float verticalMargin;
    public float radius;
    public int gravity = GRAVITY_BOTTOM;
    public int startColor;
    public int endColor;
    public Interpolator startInterpolator = new LinearInterpolator();
    public Interpolator endInterpolator = new LinearInterpolator();

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public KDRecIndicator(KDTabLayout tabLayout) {
        super(tabLayout);
    }

    @Override
    public void draw(Canvas canvas, View current, View next, float offset) {
        float startLeft = left(current);
        float startRight = startLeft + width(current);
        float endLeft = next == null ? startLeft : left(next);
        float endRight = next == null ? startRight : endLeft + width(next);
        rect.left = startLeft + (endLeft - startLeft) * startInterpolator.getInterpolation(offset);
        rect.right = startRight + (endRight - startRight) * endInterpolator.getInterpolation(offset);
        float height = current.getHeight();
        if (gravity == GRAVITY_CENTER) {
            rect.top = (height - indicatorHeight) / 2f;
        } else if (gravity == GRAVITY_TOP) {
            rect.top = verticalMargin;
        } else {
            rect.top = height - indicatorHeight - verticalMargin;
        }
        rect.bottom = rect.top + indicatorHeight;
        if (startColor == endColor) {
            paint.setShader(null);
            paint.setColor(startColor);
        } else {
            paint.setShader(new LinearGradient(rect.left, 0, rect.right, 0, startColor, endColor, Shader.TileMode.CLAMP));
        }
        canvas.drawRoundRect(rect, radius, radius, paint);
    }

    private float width(View tab) {
        return indicatorWidth > 0 ? indicatorWidth : tab.getWidth() - 2 * horizontalMargin;
    }

    private float left(View tab) {
        return tab.getLeft() + (tab.getWidth() - width(tab)) / 2f;
    }
}
