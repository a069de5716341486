// Stand-in for the closed vecore video engine: one text label of a caption with its place inside
// the caption (0..1) and its in/out animations.
package com.vecore.models.caption;

import android.graphics.RectF;

/**
 * Keeps label text, placement, animation ids and styling as plain fields in this stub, measuring
 * and drawing nothing; the package-private copy constructor gives the copy its own rectangle and
 * animation array.
 */
public class CaptionItem {
    private String textContent;
    private String hintContent;
    private RectF showRect = new RectF(0f, 0f, 1f, 1f);
    private final int[] animationIds = new int[3];
    private float angle = 0f;
    private int textColor = 0xFFFFFFFF;
    private float alpha = 1f;
    private boolean outline = false;
    private int outlineColor = 0;
    private float outlineWidth = 0f;
    private boolean shadow = false;
    private int shadowColor = 0;
    private float shadowRadius = 0f;
    private float shadowDistance = 0f;
    private float shadowAngle = 0f;
    private float shadowAlpha = 1f;
    private int backgroundColor = 0;
    private boolean bold = false;
    private boolean italic = false;
    private boolean underline = false;
    private float lineSpacing = 0f;
    private float wordKerning = 0f;
    private int alignment = 1;
    private int verticalAlignment = 1;
    private String fontFile;
    private int ktvColor = 0;

    public CaptionItem() {
    }

    CaptionItem(CaptionItem other) {
        textContent = other.textContent;
        hintContent = other.hintContent;
        showRect = new RectF(other.showRect);
        System.arraycopy(other.animationIds, 0, animationIds, 0, animationIds.length);
        angle = other.angle;
        textColor = other.textColor;
        alpha = other.alpha;
        outline = other.outline;
        outlineColor = other.outlineColor;
        outlineWidth = other.outlineWidth;
        shadow = other.shadow;
        shadowColor = other.shadowColor;
        shadowRadius = other.shadowRadius;
        shadowDistance = other.shadowDistance;
        shadowAngle = other.shadowAngle;
        shadowAlpha = other.shadowAlpha;
        backgroundColor = other.backgroundColor;
        bold = other.bold;
        italic = other.italic;
        underline = other.underline;
        lineSpacing = other.lineSpacing;
        wordKerning = other.wordKerning;
        alignment = other.alignment;
        verticalAlignment = other.verticalAlignment;
        fontFile = other.fontFile;
        ktvColor = other.ktvColor;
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

    /**
     * Stores the given rectangle itself, so later changes to it move the label.
     */
    public void setShowRect(RectF rect) {
        showRect = rect;
    }

    /**
     * Sets the animation of [type] (1 in, 2 out); id 0 clears it.
     */
    public void setAnimation(int type, int id, float duration, float cycle, boolean isKok) {
        // Only the id is kept in this stub: duration, cycle and isKok are ignored, and a type
        // outside 0..2 is dropped without error.
        if (type >= 0 && type < animationIds.length) {
            animationIds[type] = id;
        }
    }

    public float getAngle() {
        return angle;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public boolean isOutline() {
        return outline;
    }

    public void setOutline(boolean outline) {
        this.outline = outline;
    }

    public int getOutlineColor() {
        return outlineColor;
    }

    public void setOutlineColor(int color) {
        outlineColor = color;
    }

    public float getOutlineWidth() {
        return outlineWidth;
    }

    public void setOutlineWidth(float width) {
        outlineWidth = width;
    }

    public boolean isShadow() {
        return shadow;
    }

    public void setShadow(boolean shadow) {
        this.shadow = shadow;
    }

    /**
     * Leaves the shadow flag as it is; setShadow(boolean) switches it.
     */
    public void setShadow(int color, float radius, float distance, float angle) {
        shadowColor = color;
        shadowRadius = radius;
        shadowDistance = distance;
        shadowAngle = angle;
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public float getShadowRadius() {
        return shadowRadius;
    }

    public float getShadowDistance() {
        return shadowDistance;
    }

    public float getShadowAngle() {
        return shadowAngle;
    }

    public float getShadowAlpha() {
        return shadowAlpha;
    }

    public void setShadowAlpha(float alpha) {
        shadowAlpha = alpha;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    public boolean isBold() {
        return bold;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    public boolean isItalic() {
        return italic;
    }

    public void setItalic(boolean italic) {
        this.italic = italic;
    }

    public boolean isUnderline() {
        return underline;
    }

    public void setUnderline(boolean underline) {
        this.underline = underline;
    }

    public float getLineSpacing() {
        return lineSpacing;
    }

    public void setLineSpacing(float spacing) {
        lineSpacing = spacing;
    }

    public float getWordKerning() {
        return wordKerning;
    }

    public void setWordKerning(float kerning) {
        wordKerning = kerning;
    }

    /**
     * Horizontal and vertical alignment: 0 start, 1 centre, 2 end.
     */
    public void setAlignment(int horizontal, int vertical) {
        // The vertical value is stored with no getter.
        alignment = horizontal;
        verticalAlignment = vertical;
    }

    public int getAlignment() {
        return alignment;
    }

    public String getFontFile() {
        return fontFile;
    }

    public void setFontFile(String path) {
        fontFile = path;
    }

    public int getKtvColor() {
        return ktvColor;
    }

    public void setKtvColor(int color) {
        ktvColor = color;
    }
}
