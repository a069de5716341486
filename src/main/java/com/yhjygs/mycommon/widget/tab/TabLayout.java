package com.yhjygs.mycommon.widget.tab;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

/**
 * Material's TabLayout (its Tab, listeners and setupWithViewPager) with an indicator of fixed width,
 * centred under the selected tab.
 */
public class TabLayout extends com.google.android.material.tabs.TabLayout {
    private int indicatorWidth;

    public TabLayout(Context context) {
        super(context);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getIndicatorWidth() {
        return indicatorWidth;
    }

    public void setIndicatorWidth(int width) {
        indicatorWidth = width;
        // The tab layout keeps the indicator's height in its drawable (its bounds, else its intrinsic height):
        // carry both to the new one.
        Drawable previous = getTabSelectedIndicator();
        setSelectedTabIndicator(new FixedWidthIndicator(previous.getIntrinsicHeight()));
        setSelectedTabIndicatorHeight(previous.getBounds().height());
    }

    /** The tabs of this layout are {@link Tab}s, so that its listeners get them. */
    @Override
    protected com.google.android.material.tabs.TabLayout.Tab createTabFromPool() {
        return new Tab();
    }

    /** Material's tab, its listener and its page-change listener under this class's name, for Kotlin callers. */
    public static class Tab extends com.google.android.material.tabs.TabLayout.Tab {
    }

    public interface OnTabSelectedListener extends BaseOnTabSelectedListener<Tab> {
    }

    public static class TabLayoutOnPageChangeListener
            extends com.google.android.material.tabs.TabLayout.TabLayoutOnPageChangeListener {
        public TabLayoutOnPageChangeListener(TabLayout tabLayout) {
            super(tabLayout);
        }
    }

    /** Draws the bar the tab layout gives it bounds for, cut to the indicator width, in the tinted colour. */
    private class FixedWidthIndicator extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int height;

        FixedWidthIndicator(int height) {
            this.height = height;
        }

        @Override
        public int getIntrinsicHeight() {
            return height;
        }

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            int left = bounds.centerX() - Math.min(indicatorWidth, bounds.width()) / 2;
            canvas.drawRect(left, bounds.top, left + Math.min(indicatorWidth, bounds.width()), bounds.bottom, paint);
        }

        @Override
        public void setTintList(ColorStateList tint) {
            paint.setColor(tint == null ? 0xFF000000 : tint.getDefaultColor());
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
