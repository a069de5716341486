// Stand-in for the closed vecore video engine: a mask over a media: its shape, the key frame that
// places it (centre as an offset from the media's centre and size, both as fractions of the media;
// angle; corner radius; outline points), feather, edge colour and width, and inversion. It renders
// nothing.
package com.vecore.models;

import android.graphics.PointF;

import com.vecore.BaseVirtual;

import java.util.ArrayList;
import java.util.List;

public class MaskObject {
    private String shape;
    private String resourcePath;
    private KeyFrame keyFrame = new KeyFrame();
    private float feather;
    private int edgeColor;
    private float edgeSize;
    private boolean invert;

    public MaskObject(String shape, String resourcePath) {
        this.shape = shape;
        this.resourcePath = resourcePath;
    }

    public String getShape() {
        return shape;
    }

    public String getResourcePath() {
        return resourcePath;
    }

    public KeyFrame getKeyFrame() {
        return keyFrame;
    }

    public void setKeyFrame(KeyFrame keyFrame) {
        this.keyFrame = keyFrame;
    }

    public float getFeather() {
        return feather;
    }

    public void setFeather(float feather) {
        this.feather = feather;
    }

    public int getEdgeColor() {
        return edgeColor;
    }

    public void setEdgeColor(int edgeColor) {
        this.edgeColor = edgeColor;
    }

    public float getEdgeSize() {
        return edgeSize;
    }

    public void setEdgeSize(float edgeSize) {
        this.edgeSize = edgeSize;
    }

    public boolean isInvert() {
        return invert;
    }

    public void setInvert(boolean invert) {
        this.invert = invert;
    }

    public static class KeyFrame {
        private final List<PointF> pointFList = new ArrayList<>();
        private float angle;
        private PointF center = new PointF(0f, 0f);
        private BaseVirtual.SizeF size = new BaseVirtual.SizeF(0.5f, 0.5f);
        private float cornerRadius;

        public List<PointF> getPointFList() {
            return pointFList;
        }

        public void setPointFList(List<PointF> points) {
            pointFList.clear();
            pointFList.addAll(points);
        }

        public float getAngle() {
            return angle;
        }

        public void setAngle(float angle) {
            this.angle = angle;
        }

        public PointF getCenter() {
            return center;
        }

        public void setCenter(PointF center) {
            this.center = new PointF(center.x, center.y);
        }

        public BaseVirtual.SizeF getSize() {
            return size;
        }

        public void setSize(BaseVirtual.SizeF size) {
            this.size = new BaseVirtual.SizeF(size.getWidth(), size.getHeight());
        }

        public float getCornerRadius() {
            return cornerRadius;
        }

        public void setCornerRadius(float cornerRadius) {
            this.cornerRadius = cornerRadius;
        }
    }
}
