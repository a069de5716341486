// Stand-in for the closed vecore video engine: a filter (a resource folder, or a built-in id with
// adjustment values) and the liquify brush state.
package com.vecore.models;

/**
 * Keeps filter settings as plain fields in this stub; the adjustment values and timeline range are
 * stored with no getter.
 */
public class VisualFilterConfig {
    private String path;
    private int id;
    private float defaultValue = 1f;
    private float brightness, contrast, saturation, sharpen, temperature, tint, highlights, shadows,
            graininess, lightSensation, fade;
    private float timelineFrom, timelineTo;

    public VisualFilterConfig(String path) {
        this.path = path;
    }

    public VisualFilterConfig(int id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public int getId() {
        return id;
    }

    public VisualFilterConfig setDefaultValue(float value) {
        defaultValue = value;
        return this;
    }

    public float getDefaultValue() {
        return defaultValue;
    }

    public VisualFilterConfig setTimelineRange(float from, float to) {
        timelineFrom = from;
        timelineTo = to;
        return this;
    }

    public void setBrightness(float value) {
        brightness = value;
    }

    public void setContrast(float value) {
        contrast = value;
    }

    public void setSaturation(float value) {
        saturation = value;
    }

    public void setSharpen(float value) {
        sharpen = value;
    }

    public void setTemperature(float value) {
        temperature = value;
    }

    public void setTint(float value) {
        tint = value;
    }

    public void setHighlights(float value) {
        highlights = value;
    }

    public void setShadows(float value) {
        shadows = value;
    }

    public void setGraininess(float value) {
        graininess = value;
    }

    public void setLightSensation(float value) {
        lightSensation = value;
    }

    public void setFade(float value) {
        fade = value;
    }

    /**
     * Liquify: the brush strokes are kept in a mask picture of the recommended size.
     */
    public static class Liquify extends VisualFilterConfig {
        private final int width;
        private final int height;
        private String maskImagePath;
        private float duration;

        public Liquify(int width, int height) {
            super(0);
            this.width = width;
            this.height = height;
        }

        public void reset() {
            maskImagePath = null;
        }

        /**
         * Does nothing in this stub.
         */
        public void resetRailing() {
        }

        public String getMaskImagePath() {
            return maskImagePath;
        }

        public void setMaskImagePath(String path) {
            maskImagePath = path;
        }

        public void setDuration(float duration) {
            this.duration = duration;
        }

        public android.util.Size getMaskRecommendSize() {
            return new android.util.Size(width, height);
        }

        /**
         * The copy carries width, height, mask path and duration; inherited fields such as the
         * default value start fresh.
         */
        public Liquify copy() {
            Liquify liquify = new Liquify(width, height);
            liquify.maskImagePath = maskImagePath;
            liquify.duration = duration;
            return liquify;
        }
    }
}
