package com.dalrivio.veflow.manager;

/**
 * Size of the editor's preview area (the export's base size) and its ratio.
 */
public class ValueManager {
    public static float previewWidth = 1080f;
    public static float previewHeight = 1920f;
    public static float previewAsp = previewWidth / previewHeight;

    public static float getPreviewWidth() {
        return previewWidth;
    }

    public static float getPreviewHeight() {
        return previewHeight;
    }

    public static float getPreviewAsp() {
        return previewAsp;
    }
}
