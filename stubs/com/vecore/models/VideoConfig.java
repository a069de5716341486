// Stand-in for the closed vecore video engine: output settings of an export.
package com.vecore.models;

/**
 * Keeps export settings as plain fields in this stub; the hardware-decoder flag and audio
 * parameters are stored with no getter to read them.
 */
public class VideoConfig {
    private int smallestSide;
    private float aspectRatio;
    private int videoEncodingBitRate;
    private int videoFrameRate;
    private int backgroundColor;
    private boolean hwDecoder = true;
    private int audioChannels;
    private int audioSampleRate;
    private int audioBitRate;

    public void setAspectRatio(int smallestSide, float aspectRatio) {
        this.smallestSide = smallestSide;
        this.aspectRatio = aspectRatio;
    }

    public int getSmallestSide() {
        return smallestSide;
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    public int getVideoEncodingBitRate() {
        return videoEncodingBitRate;
    }

    public void setVideoEncodingBitRate(int bitRate) {
        videoEncodingBitRate = bitRate;
    }

    public int getVideoFrameRate() {
        return videoFrameRate;
    }

    public void setVideoFrameRate(int frameRate) {
        videoFrameRate = frameRate;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    public void enableHWDecoder(boolean enable) {
        hwDecoder = enable;
    }

    public void setAudioEncodingParameters(int channels, int sampleRate, int bitRate) {
        audioChannels = channels;
        audioSampleRate = sampleRate;
        audioBitRate = bitRate;
    }
}
