// Stand-in for the closed vecore video engine: one text label of a caption with its place inside
// the caption (0..1) and its in/out animations.
package com.vecore.models.caption;

import android.graphics.RectF;

public class CaptionItem {
    private String textContent;
    private String hintContent;
    private RectF showRect = new RectF(0f, 0f, 1f, 1f);
    private final int[] animationIds = new int[3];

    public CaptionItem() {
    }

    CaptionItem(CaptionItem other) {
        textContent = other.textContent;
        hintContent = other.hintContent;
        showRect = new RectF(other.showRect);
        System.arraycopy(other.animationIds, 0, animationIds, 0, animationIds.length);
    }

    public String getTextContent() {
        return textContent;
    }

    public void setTextContent(String text) {
        textContent = text;
    }

    public String getHintContent() {
        return hintContent;
    }

    public void setHintContent(String hint) {
        hintContent = hint;
    }

    public RectF getShowRect() {
        return showRect;
    }

    public void setShowRect(RectF rect) {
        showRect = rect;
    }

    /**
     * Sets the animation of [type] (1 in, 2 out); id 0 clears it.
     */
    public void setAnimation(int type, int id, float duration, float cycle, boolean isKok) {
        if (type >= 0 && type < animationIds.length) {
            animationIds[type] = id;
        }
    }
}
