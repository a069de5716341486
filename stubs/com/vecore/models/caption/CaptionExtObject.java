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
    private float timelineFrom = 0f;
    private float timelineTo = 0f;
    private transient com.vecore.VirtualVideo virtualVideo;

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
        timelineFrom = other.timelineFrom;
        timelineTo = other.timelineTo;
    }

    public List<CaptionItem> getCaptionAll() {
        return captionAll;
    }

    /**
     * The text of the current label ([getIndex]).
     */
    public String getText() {
        CaptionItem item = getCaptionItem();
        return item == null || item.getTextContent() == null ? "" : item.getTextContent();
    }

    public void setText(String text) {
        CaptionItem item = getCaptionItem();
        if (item != null) {
            item.setTextContent(text);
        }
    }

    /**
     * The current label, the one typing and styling change; null when there is none.
     */
    public CaptionItem getCaptionItem() {
        return index >= 0 && index < captionAll.size() ? captionAll.get(index) : null;
    }

    /**
     * A caption made of several labels (a text template).
     */
    public boolean isCaptionLite() {
        return captionAll.size() > 1;
    }

    /**
     * Shows the caption on [video] (leaving the one it was on).
     */
    public void setVirtualVideo(com.vecore.BaseVirtual video, com.vecore.BaseVirtualView view) {
        if (virtualVideo == video) {
            return;
        }
        removeListLiteObject();
        if (video instanceof com.vecore.VirtualVideo) {
            virtualVideo = (com.vecore.VirtualVideo) video;
            if (!virtualVideo.getCaptions().contains(this)) {
                virtualVideo.getCaptions().add(this);
            }
        }
    }

    /**
     * Takes the caption off the timeline it is shown on.
     */
    public void removeListLiteObject() {
        if (virtualVideo != null) {
            virtualVideo.getCaptions().remove(this);
            virtualVideo = null;
        }
    }

    public void setTimeline(float from, float to) {
        timelineFrom = from;
        timelineTo = to;
    }

    public float getTimelineFrom() {
        return timelineFrom;
    }

    public float getTimelineTo() {
        return timelineTo;
    }

    /**
     * Measures the labels again after a text change (the stand-in lays out nothing).
     */
    public void refreshMeasuring() {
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
