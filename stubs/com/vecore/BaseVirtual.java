// Stand-in for the closed vecore video engine: BaseVirtual's Size (a width and height in pixels).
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
}
