/*
 * Measures and draws one tab's text for a selection level that KDTabLayout sets through
 * setProgress. The text size runs linearly from the normal size to the selected size with that
 * level. Colour is left to the subclass, which calls drawText with a colour of its choice and can
 * read progress and fromStart. The style setters only store values, so they belong before the tab
 * is first measured and drawn.
 */
package com.welvivio.core.weight.kdtablelayout.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.view.View;

/**
 * A text tab of a KDTabLayout. Its selection runs from 0 (normal) to 1 (selected) while the pager
 * scrolls; text sizes are in sp, the horizontal padding in dp.
 */
public abstract class KDTab extends View {
    protected final String text;
    protected final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    /** How much of the tab is selected (0..1). */
    protected float progress;
    /** Whether the selected part starts at the tab's start edge (else at its end edge). */
    protected boolean fromStart = true;
    private float horizontalPadding;
    private float normalTextSize = 14f;
    private float selectedTextSize = 14f;
    private int normalTextColor = Color.GRAY;
    private int selectedTextColor = Color.BLACK;
    private boolean selectedBold;
    private boolean resizeWithFontSize;

    public KDTab(Context context, String text) {
        super(context);
        this.text = text;
    }

    public void setProgress(float progress, boolean fromStart) {
        // Skips the relayout and redraw when neither value changed, as happens for tabs far from
        // the scroll on each step.
        if (this.progress == progress && this.fromStart == fromStart) {
            return;
        }
        this.progress = progress;
        this.fromStart = fromStart;
        // Width depends on progress only when it follows the font size and the two sizes differ;
        // otherwise a redraw is enough.
        if (resizeWithFontSize && normalTextSize != selectedTextSize) {
            requestLayout();
        }
        invalidate();
    }

    private float textSizePx(float sp) {
        // scaledDensity also applies the user's font scale.
        return sp * getResources().getDisplayMetrics().scaledDensity;
    }

    private void applyTextSize(float progress) {
        // E.g. normal 14sp and selected 18sp at progress 0.5 give 16sp.
        paint.setTextSize(textSizePx(normalTextSize + (selectedTextSize - normalTextSize) * progress));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (resizeWithFontSize) {
            applyTextSize(progress);
        } else {
            // Sized for the larger text, so the width stays fixed while the text grows and shrinks
            // inside it.
            paint.setTextSize(textSizePx(Math.max(normalTextSize, selectedTextSize)));
        }
        float padding = horizontalPadding * getResources().getDisplayMetrics().density;
        // Text width plus padding on both sides, rounded up; e.g. 40.2px of text with 8dp padding
        // at density 2 gives 73px.
        int width = (int) Math.ceil(paint.measureText(text) + 2 * padding);
        int height = (int) Math.ceil(paint.descent() - paint.ascent());
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /** Draws the text centred, in the current size and boldness, in {@code color}. */
    protected void drawText(Canvas canvas, int color) {
        applyTextSize(progress);
        // Boldness switches at the halfway point rather than fading.
        paint.setFakeBoldText(selectedBold && progress >= 0.5f);
        paint.setColor(color);
        float x = (getWidth() - paint.measureText(text)) / 2f;
        // Puts the middle of ascent to descent at the view's middle. Ascent is negative, so
        // subtracting it moves the baseline down.
        float y = (getHeight() - paint.ascent() - paint.descent()) / 2f;
        canvas.drawText(text, x, y, paint);
    }

    public float getHorizontalPadding() {
        return horizontalPadding;
    }

    public void setHorizontalPadding(float horizontalPadding) {
        // Converted to pixels at measure time; no relayout is requested here.
        this.horizontalPadding = horizontalPadding;
    }

    public float getNormalTextSize() {
        return normalTextSize;
    }

    public void setNormalTextSize(float normalTextSize) {
        this.normalTextSize = normalTextSize;
    }

    public float getSelectedTextSize() {
        return selectedTextSize;
    }

    public void setSelectedTextSize(float selectedTextSize) {
        this.selectedTextSize = selectedTextSize;
    }

    public int getNormalTextColor() {
        return normalTextColor;
    }

    public void setNormalTextColor(int normalTextColor) {
        this.normalTextColor = normalTextColor;
    }

    public int getSelectedTextColor() {
        return selectedTextColor;
    }

    public void setSelectedTextColor(int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
    }

    public void setSelectedBold(boolean selectedBold) {
        this.selectedBold = selectedBold;
    }

    public boolean getResizeWithFontSize() {
        return resizeWithFontSize;
    }

    public void setResizeWithFontSize(boolean resizeWithFontSize) {
        this.resizeWithFontSize = resizeWithFontSize;
    }
}
