/*
 * Keeps one state, the pager position and its scroll offset, and moveTo is the only place that
 * changes it. From that state each tab gets its selection progress, the row scrolls to a point
 * between the current and next tab, and the strip redraws the indicator between them. The pager
 * callback, selectTab and refresh all end in moveTo, and refresh also rebuilds the tabs in the
 * inner LinearLayout from the adapter.
 */
package com.welvivio.core.weight.kdtablelayout;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.welvivio.core.weight.kdtablelayout.widget.KDTab;
import com.welvivio.core.weight.kdtablelayout.widget.KDTabIndicator;

/**
 * Row of tabs from a {@link KDTabAdapter}, with the adapter's indicator drawn under them. Bound to
 * a ViewPager2, the indicator and the tabs' selected look follow the pager as it scrolls, and the
 * row scrolls to keep the current tab in the middle.
 */
public class KDTabLayout extends HorizontalScrollView {
    /** Tabs as wide as their content; the row scrolls when they do not fit. */
    public static final int MODE_SCROLL = 0;
    /** Tabs share the width equally. */
    public static final int MODE_FIXED = 2;

    /**
     * Holds the tabs. Its dispatchDraw draws the indicator before the children, so the tabs paint
     * over it.
     */
    private final LinearLayout strip;
    private int tabMode = MODE_SCROLL;
    private KDTabAdapter contentAdapter;
    private KDTabIndicator indicator;
    private int position;
    /**
     * Fraction of the way from the tab at position to the next tab; 0 when settled.
     */
    private float offset;

    public KDTabLayout(Context context) {
        this(context, null);
    }

    public KDTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        strip = new LinearLayout(context) {
            @Override
            protected void dispatchDraw(Canvas canvas) {
                View current = getChildAt(position);
                if (indicator != null && current != null) {
                    // The next tab is null at the last position, and the indicator receives it as
                    // is.
                    indicator.draw(canvas, current, getChildAt(position + 1), offset);
                }
                super.dispatchDraw(canvas);
            }
        };
        addView(strip, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public int getTabMode() {
        return tabMode;
    }

    public void setTabMode(int tabMode) {
        // Takes effect only at the next refresh, when the tabs' layout params are built.
        this.tabMode = tabMode;
    }

    public KDTabAdapter getContentAdapter() {
        return contentAdapter;
    }

    public void setContentAdapter(KDTabAdapter contentAdapter) {
        this.contentAdapter = contentAdapter;
        refresh();
    }

    public void setViewPager2(ViewPager2 viewPager2) {
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                moveTo(position, positionOffset);
            }

            // a jump with no scroll (all pages kept offscreen) reports only the selection
            @Override
            public void onPageSelected(int position) {
                // A selection is applied only when the last offset was 0. Otherwise onPageScrolled
                // is already moving the row.
                if (offset == 0f) {
                    moveTo(position, 0f);
                }
            }
        });
        // Matches the row to the pager's current page at once, before any callback arrives.
        moveTo(viewPager2.getCurrentItem(), 0f);
    }

    public void selectTab(int position) {
        moveTo(position, 0f);
    }

    /** Builds the tabs and the indicator again from the adapter, e.g. after its data changed. */
    public void refresh() {
        strip.removeAllViews();
        if (contentAdapter == null) {
            return;
        }
        indicator = contentAdapter.createIndicator();
        int count = contentAdapter.getTabCount();
        for (int i = 0; i < count; i++) {
            LinearLayout.LayoutParams params = tabMode == MODE_SCROLL
                    ? new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    : new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
            strip.addView(contentAdapter.createTab(i), params);
        }
        // Keeps the old position within the new tab count; e.g. position 5 with 3 tabs becomes 2.
        // With no tabs it becomes 0, and moveTo finds nothing to update.
        moveTo(Math.max(0, Math.min(position, count - 1)), 0f);
    }

    private void moveTo(int position, float offset) {
        this.position = position;
        this.offset = offset;
        for (int i = 0; i < strip.getChildCount(); i++) {
            KDTab tab = (KDTab) strip.getChildAt(i);
            if (i == position) {
                // E.g. position 1 at offset 0.3: tab 1 gets 0.7 measured from its end edge, tab 2
                // gets 0.3 from its start edge, and every other tab gets 0.
                tab.setProgress(1f - offset, false);
            } else if (i == position + 1) {
                tab.setProgress(offset, true);
            } else {
                tab.setProgress(0f, true);
            }
        }
        scrollToCurrent();
        strip.invalidate();
    }

    private void scrollToCurrent() {
        View tab = strip.getChildAt(position);
        if (tab == null) {
            return;
        }
        float center = tab.getLeft() + tab.getWidth() / 2f;
        View next = strip.getChildAt(position + 1);
        if (next != null) {
            // Moves the centre toward the next tab's centre by the offset. Centres 100 and 220 at
            // offset 0.25 give 130, and a 200px-wide row then scrolls to 30.
            center += (next.getLeft() + next.getWidth() / 2f - center) * offset;
        }
        scrollTo((int) (center - getWidth() / 2f), 0);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Tab positions are known only after layout, so the row is centred again here.
        scrollToCurrent();
    }
}
