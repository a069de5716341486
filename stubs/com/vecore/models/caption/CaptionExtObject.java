// Stand-in for the closed vecore video engine: a caption made of labels, with its place on the
// preview (0..1 rectangles), scale and rotation. It keeps what the code sets and draws nothing.
package com.vecore.models.caption;

import android.content.BroadcastReceiver;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

public class CaptionExtObject {
    private final List<CaptionItem> captionAll = new ArrayList<>();
    private RectF originShow = new RectF(0.25f, 0.4f, 0.75f, 0.6f);
    private RectF showRectF = new RectF(originShow);
    private float scale = 1f;
    private float rotateCaption = 0f;
    private boolean autoSize = false;
    private int index = 0;
    private SparseArray<FrameInfo> frameArray;

    public CaptionExtObject() {
    }

    public CaptionExtObject(CaptionExtObject other) {
        for (CaptionItem item : other.captionAll) {
            captionAll.add(new CaptionItem(item));
        }
        originShow = new RectF(other.originShow);
        showRectF = new RectF(other.showRectF);
        scale = other.scale;
        rotateCaption = other.rotateCaption;
        autoSize = other.autoSize;
        index = other.index;
        frameArray = other.frameArray;
    }

    public List<CaptionItem> getCaptionAll() {
        return captionAll;
    }

    /**
     * The labels' texts, one per line.
     */
    public String getText() {
        StringBuilder text = new StringBuilder();
        for (CaptionItem item : captionAll) {
            if (text.length() > 0) {
                text.append('\n');
            }
            if (item.getTextContent() != null) {
                text.append(item.getTextContent());
            }
        }
        return text.toString();
    }

    public void addLabel(CaptionItem item) {
        captionAll.add(item);
    }

    public RectF getOriginShow() {
        return originShow;
    }

    public RectF getShowRectF() {
        return showRectF;
    }

    public void refreshShowRectF(RectF rectF, boolean refresh) {
        showRectF = new RectF(rectF);
    }

    /**
     * Sets the caption's designed rectangle (null keeps it) and where it shows.
     */
    public void setOriginalRectF(RectF origin, RectF show) {
        if (origin != null) {
            originShow = new RectF(origin);
        }
        showRectF = new RectF(show);
    }

    public PointF getCenter() {
        return new PointF(showRectF.centerX(), showRectF.centerY());
    }

    public void setCenter(PointF center) {
        showRectF.offset(center.x - showRectF.centerX(), center.y - showRectF.centerY());
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public float getRotateCaption() {
        return rotateCaption;
    }

    public void setRotateCaption(float angle) {
        rotateCaption = angle;
    }

    public boolean isAutoSize() {
        return autoSize;
    }

    public void setAutoSize(boolean autoSize) {
        this.autoSize = autoSize;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setFrameArray(SparseArray<FrameInfo> frames, Object extra) {
        frameArray = frames;
    }

    public void reset() {
        captionAll.clear();
        frameArray = null;
    }

    /**
     * Starts measuring the labels; the answer names the measuring task (the stand-in measures at
     * once, so there is none).
     */
    public String registered(BroadcastReceiver receiver) {
        return null;
    }

    public void unRegistered(BroadcastReceiver receiver) {
    }

    public void cutoverCaption(BroadcastReceiver receiver) {
    }

    public boolean refreshFontSize() {
        return false;
    }

    public void refresh(boolean size, boolean position) {
    }

    public void refreshSize() {
    }
}
