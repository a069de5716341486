/*
 * Mutable settings object that the SDK reads through FlowSdkInit.flowConfig. It holds the user's
 * uuid, a VIP switch, the server base URL, the watermark settings (switch, image path, gravity and
 * X/Y adjustments) and four minimum-version numbers. A host that sets nothing gets empty strings,
 * false and zeros.
 */
package com.dalrivio.veflow.entry;

/**
 * The editor SDK's configuration, given by the host app before it opens the SDK. The server base
 * URL defaults to the system property {@code veflow.baseUrl}.
 */
public class FlowConfig {
    /**
     * FlowSdkInit.getAllDraft passes this as the author when listing drafts. An empty uuid lists
     * only drafts whose author is the empty string.
     */
    private String uuid = "";
    private boolean vipFunction = false;
    /**
     * The system property is read once, when this object is built. Changing the property later
     * does not affect an existing FlowConfig.
     */
    private String baseUrl = System.getProperty("veflow.baseUrl", "");
    private boolean enabledWatermark = false;
    private String watermarkPath = "";
    private int watermarkGravity = 0;
    private float watermarkAdjX = 0f;
    private float watermarkAdjY = 0f;
    /**
     * Minimum version numbers for filters, stickers, subtitles and effects, each 0 by default.
     */
    private int minVerFilter = 0;
    private int minVerSticker = 0;
    private int minVerSubtitle = 0;
    private int minVerEffect = 0;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public boolean getVipFunction() {
        return vipFunction;
    }

    public void setVipFunction(boolean vipFunction) {
        this.vipFunction = vipFunction;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public boolean getEnabledWatermark() {
        return enabledWatermark;
    }

    public void setEnabledWatermark(boolean enabledWatermark) {
        this.enabledWatermark = enabledWatermark;
    }

    public String getWatermarkPath() {
        return watermarkPath;
    }

    public void setWatermarkPath(String watermarkPath) {
        this.watermarkPath = watermarkPath;
    }

    public int getWatermarkGravity() {
        return watermarkGravity;
    }

    public void setWatermarkGravity(int watermarkGravity) {
        this.watermarkGravity = watermarkGravity;
    }

    public float getWatermarkAdjX() {
        return watermarkAdjX;
    }

    public void setWatermarkAdjX(float watermarkAdjX) {
        this.watermarkAdjX = watermarkAdjX;
    }

    public float getWatermarkAdjY() {
        return watermarkAdjY;
    }

    public void setWatermarkAdjY(float watermarkAdjY) {
        this.watermarkAdjY = watermarkAdjY;
    }

    public int getMinVerFilter() {
        return minVerFilter;
    }

    public void setMinVerFilter(int minVerFilter) {
        this.minVerFilter = minVerFilter;
    }

    public int getMinVerSticker() {
        return minVerSticker;
    }

    public void setMinVerSticker(int minVerSticker) {
        this.minVerSticker = minVerSticker;
    }

    public int getMinVerSubtitle() {
        return minVerSubtitle;
    }

    public void setMinVerSubtitle(int minVerSubtitle) {
        this.minVerSubtitle = minVerSubtitle;
    }

    public int getMinVerEffect() {
        return minVerEffect;
    }

    public void setMinVerEffect(int minVerEffect) {
        this.minVerEffect = minVerEffect;
    }
}
