/*
 * Keeps the per-draft state that the backup list and upload queue change as an upload runs. The
 * wrapped Draft is fixed at construction, and every other field is mutable. Each field starts
 * neutral: not selected, status WAIT, zero size, zero progress, zero failures, no error message,
 * update false.
 */
package com.dalrivio.veflow.bean.info;

import com.dalrivio.veflow.bean.type.UploadStatue;
import com.dalrivio.veflow.db.entity.Draft;

import java.util.Locale;

/**
 * A local draft in the backup list and the upload queue: selection, state and bytes sent.
 */
public class BackupInfo {
    private final Draft draft;
    private boolean isSelected = false;
    private UploadStatue uploadStatue = UploadStatue.WAIT;
    private long totalSize = 0;
    private long progress = 0;
    private int failNum = 0;
    private String errorMsg;
    private boolean update = false;

    public BackupInfo(Draft draft) {
        this.draft = draft;
    }

    public Draft getDraft() {
        return draft;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public UploadStatue getUploadStatue() {
        return uploadStatue;
    }

    public void setUploadStatue(UploadStatue uploadStatue) {
        this.uploadStatue = uploadStatue;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    /**
     * The size as text, e.g. "1.25MB".
     */
    public String getSize() {
        // totalSize is divided by 1024 twice and printed with two decimals. Locale.US keeps the
        // dot as the decimal mark. For example, 1310720 gives "1.25MB" and 0 gives "0.00MB".
        return String.format(Locale.US, "%.2fMB", totalSize / 1024f / 1024f);
    }

    public int getFailNum() {
        return failNum;
    }

    public void setFailNum(int failNum) {
        this.failNum = failNum;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public boolean getUpdate() {
        return update;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }
}
