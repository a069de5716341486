// Stand-in for the closed vecore video engine: a mask over a media (shape resource and key frame).
package com.vecore.models;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public class MaskObject {

    public static class KeyFrame {
        private final List<PointF> pointFList = new ArrayList<>();
        private float angle;
        private PointF center = new PointF(0.5f, 0.5f);
        private BaseVirtualSize size;
        private float cornerRadius;

        public List<PointF> getPointFList() {
            return pointFList;
        }

        public float getAngle() {
            return angle;
        }

        public PointF getCenter() {
            return center;
        }

        public BaseVirtualSize getSize() {
            return size;
        }

        public float getCornerRadius() {
            return cornerRadius;
        }
    }

    /** Width and height of a key frame. */
    public static class BaseVirtualSize {
        public final float width;
        public final float height;

        public BaseVirtualSize(float width, float height) {
            this.width = width;
            this.height = height;
        }
    }
}
