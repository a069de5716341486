// Stand-in for the closed vecore video engine: a region of the video that is pixelated
// (mosaic), has a watermark removed or is blurred, at a strength (0..1), over a time range. Set on a
// VirtualVideo, it is part of that video until removed. It renders nothing.
package com.vecore.models;

import android.graphics.RectF;

import com.vecore.VirtualVideo;
import com.vecore.VirtualVideoView;

public class DewatermarkObject {

    public enum Type {
        mosaic, watermark, blur
    }

    private Type type = Type.mosaic;
    private float value = 0.5f;
    private RectF showRectF = new RectF();
    private float timelineFrom;
    private float timelineTo;
    private transient VirtualVideo virtualVideo;
    private transient boolean editing = true;

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public RectF getShowRectF() {
        return showRectF;
    }

    public void setShowRectF(RectF rectF) {
        showRectF = rectF == null ? new RectF() : new RectF(rectF);
    }

    public void setTimelineRange(float from, float to) {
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
     * Puts the region on [video] (taking it off the one it was on); [view] is the video's preview.
     */
    public void setVirtualVideo(VirtualVideo video, VirtualVideoView view) {
        if (virtualVideo == video) {
            return;
        }
        remove();
        virtualVideo = video;
        if (video != null) {
            video.addDewatermark(this);
        }
    }

    /**
     * Ends editing the region on the preview; [apply] keeps it on the video.
     */
    public void quitEditCaptionMode(boolean apply) {
        editing = false;
        if (!apply) {
            remove();
        }
    }

    public boolean isEditing() {
        return editing;
    }

    /** Takes the region off its video. */
    public void remove() {
        if (virtualVideo != null) {
            virtualVideo.removeDewatermark(this);
            virtualVideo = null;
        }
    }
}
