// Stand-in for the closed vecore video engine: a background music track (file and mix factor).
package com.vecore.models;

public class Music {
    private final String path;
    private float mixFactor = 1f;

    public Music(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public float getMixFactor() {
        return mixFactor;
    }

    public void setMixFactor(float mixFactor) {
        this.mixFactor = mixFactor;
    }
}
