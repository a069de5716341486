// Stand-in for the closed vecore video engine: a picture stamped on the export.
package com.vecore.models;

/**
 * Only stores the path, gravity and offsets in this stub.
 */
public class Watermark {
    private final String path;
    private int gravity;
    private float xAdj;
    private float yAdj;

    public Watermark(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public int getGravity() {
        return gravity;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public float getXAdj() {
        return xAdj;
    }

    public void setXAdj(float xAdj) {
        this.xAdj = xAdj;
    }

    public float getYAdj() {
        return yAdj;
    }

    public void setYAdj(float yAdj) {
        this.yAdj = yAdj;
    }
}
