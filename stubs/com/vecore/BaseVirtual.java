// Stand-in for the closed vecore video engine: BaseVirtual's Size (a width and height in pixels)
// and SizeF (a width and height as fractions).
package com.vecore;

public class BaseVirtual {

    public static class Size {
        public int width;
        public int height;

        public Size(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    public static class SizeF {
        private float width;
        private float height;

        public SizeF(float width, float height) {
            this.width = width;
            this.height = height;
        }

        public float getWidth() {
            return width;
        }

        public float getHeight() {
            return height;
        }

        public void set(float width, float height) {
            this.width = width;
            this.height = height;
        }
    }
}
