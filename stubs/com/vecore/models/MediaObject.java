// Stand-in for the closed vecore video engine: one picture or video on the timeline, with its
// crop (clip) rectangle in source pixels, its place on screen (show rectangle, 0..1) and angle.
package com.vecore.models;

import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

import com.vecore.exception.InvalidArgumentException;

import java.io.File;

public class MediaObject implements Parcelable {
    private final String mediaPath;
    private int width;
    private int height;
    private MediaType mediaType = MediaType.MEDIA_IMAGE_TYPE;
    private RectF clipRectF = new RectF();
    private RectF showRectF = new RectF();
    private int showAngle = 0;
    private int angle = 0;
    private float alpha = 1f;
    private FlipType flipType = FlipType.FLIP_TYPE_NONE;
    private float timelineFrom = 0f;
    private float timelineTo = 0f;
    private boolean clearImageDefaultAnimation = false;
    private MaskObject maskObject;
    private boolean blendEnabled = false;

    public MediaObject(String path) throws InvalidArgumentException {
        if (path == null || !new File(path).exists()) {
            throw new InvalidArgumentException("media not found: " + path);
        }
        mediaPath = path;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        width = options.outWidth;
        height = options.outHeight;
        if (width <= 0 || height <= 0) {
            mediaType = MediaType.MEDIA_VIDEO_TYPE;
        }
    }

    private MediaObject(MediaObject other) {
        mediaPath = other.mediaPath;
        width = other.width;
        height = other.height;
        mediaType = other.mediaType;
        clipRectF = new RectF(other.clipRectF);
        showRectF = new RectF(other.showRectF);
        showAngle = other.showAngle;
        angle = other.angle;
        alpha = other.alpha;
        flipType = other.flipType;
        timelineFrom = other.timelineFrom;
        timelineTo = other.timelineTo;
        clearImageDefaultAnimation = other.clearImageDefaultAnimation;
        maskObject = other.maskObject;
        blendEnabled = other.blendEnabled;
    }

    public MediaObject copy() {
        return new MediaObject(this);
    }

    public String getMediaPath() {
        return mediaPath;
    }

    public MediaType getMediaType() {
        return mediaType;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public RectF getClipRectF() {
        return clipRectF;
    }

    /**
     * A null rectangle clears the crop (the whole source).
     */
    public void setClipRectF(RectF rectF) {
        clipRectF = rectF == null ? new RectF() : new RectF(rectF);
    }

    public RectF getShowRectF() {
        return showRectF;
    }

    public void setShowRectF(RectF rectF) {
        showRectF = rectF == null ? new RectF() : new RectF(rectF);
    }

    public int getShowAngle() {
        return showAngle;
    }

    public void setShowAngle(int showAngle) {
        this.showAngle = showAngle;
    }

    public int getAngle() {
        return angle;
    }

    public void setAngle(int angle) {
        this.angle = angle;
    }

    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public FlipType getFlipType() {
        return flipType;
    }

    public void setFlipType(FlipType flipType) {
        this.flipType = flipType;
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

    public boolean getClearImageDefaultAnimation() {
        return clearImageDefaultAnimation;
    }

    public void setClearImageDefaultAnimation(boolean clear) {
        clearImageDefaultAnimation = clear;
    }

    public MaskObject getMaskObject() {
        return maskObject;
    }

    public void setMaskObject(MaskObject maskObject) {
        this.maskObject = maskObject;
    }

    public boolean getBlendEnabled() {
        return blendEnabled;
    }

    public void setBlendEnabled(boolean blendEnabled) {
        this.blendEnabled = blendEnabled;
    }

    /**
     * Applies changed settings to a running preview; the stand-in renders nothing.
     */
    public void refresh() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mediaPath);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(mediaType.ordinal());
        dest.writeParcelable(clipRectF, flags);
        dest.writeParcelable(showRectF, flags);
        dest.writeInt(showAngle);
        dest.writeInt(angle);
        dest.writeFloat(alpha);
        dest.writeInt(flipType.ordinal());
        dest.writeFloat(timelineFrom);
        dest.writeFloat(timelineTo);
    }

    private MediaObject(Parcel in) {
        mediaPath = in.readString();
        width = in.readInt();
        height = in.readInt();
        mediaType = MediaType.values()[in.readInt()];
        clipRectF = in.readParcelable(RectF.class.getClassLoader());
        showRectF = in.readParcelable(RectF.class.getClassLoader());
        showAngle = in.readInt();
        angle = in.readInt();
        alpha = in.readFloat();
        flipType = FlipType.values()[in.readInt()];
        timelineFrom = in.readFloat();
        timelineTo = in.readFloat();
    }

    public static final Creator<MediaObject> CREATOR = new Creator<MediaObject>() {
        @Override
        public MediaObject createFromParcel(Parcel in) {
            return new MediaObject(in);
        }

        @Override
        public MediaObject[] newArray(int size) {
            return new MediaObject[size];
        }
    };
}
