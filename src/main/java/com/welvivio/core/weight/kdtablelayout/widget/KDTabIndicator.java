package com.welvivio.core.weight.kdtablelayout.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import com.welvivio.core.weight.kdtablelayout.KDTabLayout;

/** What a KDTabLayout draws under its tabs to mark the current one. */
public abstract class KDTabIndicator {
    protected final KDTabLayout tabLayout;

    public KDTabIndicator(KDTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    public Context getContext() {
        return tabLayout.getContext();
    }

    /**
     * Draws the indicator for the pager standing at {@code current} and moved {@code offset}
     * (0..1) of the way to {@code next} (null at the last tab).
     */
    public abstract void draw(Canvas canvas, View current, View next, float offset);
}
