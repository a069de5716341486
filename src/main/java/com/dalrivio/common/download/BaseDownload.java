/*
 * Plain holder of download state that callers read and set; it starts at DOWN_NONE, with zero
 * progress and zero failures.
 */
package com.dalrivio.common.download;

/**
 * An item that can be downloaded: its state, progress (0..1) and how often it failed.
 */
public class BaseDownload {
    /**
     * Holds one of the DownloadStatue codes.
     */
    private int downStatue = DownloadStatue.DOWN_NONE;
    private float downloadProgress = 0f;
    private int failNum = 0;

    public int getDownStatue() {
        return downStatue;
    }

    public void setDownStatue(int downStatue) {
        this.downStatue = downStatue;
    }

    public float getDownloadProgress() {
        return downloadProgress;
    }

    public void setDownloadProgress(float downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

    public int getFailNum() {
        return failNum;
    }

    public void setFailNum(int failNum) {
        this.failNum = failNum;
    }
}
